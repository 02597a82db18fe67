/*
 * Opens the app's permission settings from the permission dialog's activity and leaves the dialog
 * open. onClick builds a GrantPermissionDialogSettingsClickClosure with this listener, the view
 * and a join point, in the order its run method casts them. That run method then calls
 * onClickBody.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.util.device.IntentUtil;

import org.aspectj.lang.JoinPoint;

public class GrantPermissionDialogSettingsClickListener implements View.OnClickListener {
    final GrantPermissionDialog dialog;

    GrantPermissionDialogSettingsClickListener(GrantPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new GrantPermissionDialogSettingsClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(GrantPermissionDialogSettingsClickListener listener, View view, JoinPoint joinPoint) {
        IntentUtil.gotoPermissionSettings(listener.dialog.activity);
    }
}
