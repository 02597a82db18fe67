/*
 * Shows the page that readies location access before the mobile login. onCreate gives each of four
 * buttons its own listener: request the location permissions, open GPS settings, open this app's
 * settings, or go to "/login/mobile". The answer to the permission request arrives in
 * onRequestPermissionsResult, which opens a GrantPermissionDialog if any permission was refused.
 */
package com.torsavio.module.login;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.torsavio.module.business.R;
import com.torsavio.module.business.ui.dialog.GrantPermissionDialog;

/**
 * The "/login/permission" page: location permissions, GPS, settings, then the mobile login.
 */
public class LoginPermissionActivity extends Activity {
    /**
     * Request code that the location listener sends with its permission request.
     */
    static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_permission);
        findViewById(R.id.btn_request_location).setOnClickListener(new LoginPermissionActivityLocationClickListener(this));
        findViewById(R.id.btn_gps_settings).setOnClickListener(new LoginPermissionActivityGpsClickListener(this));
        findViewById(R.id.btn_permission_settings).setOnClickListener(new LoginPermissionActivitySettingsClickListener(this));
        findViewById(R.id.btn_next).setOnClickListener(new LoginPermissionActivityNextClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returns at the first refused result, so only one dialog opens; an empty result array
        // opens none.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                new GrantPermissionDialog(this).show();
                return;
            }
        }
    }
}
