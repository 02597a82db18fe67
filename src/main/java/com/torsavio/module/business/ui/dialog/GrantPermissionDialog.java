/*
 * A dialog over the given activity with three buttons: open the app's permission settings, open
 * the GPS settings, or close. Each button gets its own listener, which holds this dialog.
 */
package com.torsavio.module.business.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.torsavio.module.business.R;

/**
 * Shown when a location permission is denied: opens the permission or GPS settings, or closes.
 */
public class GrantPermissionDialog extends Dialog {
    /**
     * Kept for the two settings listeners, which open their settings screens from this activity.
     */
    final Activity activity;

    public GrantPermissionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grant_permission);
        findViewById(R.id.btn_permission_settings).setOnClickListener(new GrantPermissionDialogSettingsClickListener(this));
        findViewById(R.id.btn_gps_settings).setOnClickListener(new GrantPermissionDialogGpsClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new GrantPermissionDialogCloseClickListener(this));
    }
}
