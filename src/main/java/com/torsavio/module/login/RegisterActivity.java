package com.torsavio.module.login;

import android.app.Activity;

/**
 * The "/login/register" page.
 */
public class RegisterActivity extends Activity {

}
