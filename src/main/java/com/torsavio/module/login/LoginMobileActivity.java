package com.torsavio.module.login;

import android.app.Activity;

/**
 * The "/login/mobile" page.
 */
public class LoginMobileActivity extends Activity {

}
