package com.torsavio.module.login;

import android.app.Activity;

/**
 * The "/login/code" page.
 */
public class LoginCodeActivity extends Activity {

}
