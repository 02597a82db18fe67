/*
 * Declares an activity that adds no behaviour to the platform Activity.
 */
package com.torsavio.module.login;

import android.app.Activity;

public class LoginCodeActivity extends Activity {

}
