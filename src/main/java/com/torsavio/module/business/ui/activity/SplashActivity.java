/*
 * Opens MainActivity at once and then finishes, so pressing back on the main page does not return
 * here.
 */
package com.torsavio.module.business.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
