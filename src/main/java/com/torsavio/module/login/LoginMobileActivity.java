/*
 * An activity with no behaviour of its own; the permission page's next button opens it.
 */
package com.torsavio.module.login;

import android.app.Activity;

public class LoginMobileActivity extends Activity {

}
