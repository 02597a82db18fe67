/*
 * Opens the device GPS settings from the permission dialog's activity and leaves the dialog open.
 * onClick builds a GrantPermissionDialogGpsClickClosure with this listener, the view and a join
 * point, in the order its run method casts them. That run method then calls onClickBody.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.util.device.IntentUtil;

import org.aspectj.lang.JoinPoint;

public class GrantPermissionDialogGpsClickListener implements View.OnClickListener {
    final GrantPermissionDialog dialog;

    GrantPermissionDialogGpsClickListener(GrantPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new GrantPermissionDialogGpsClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(GrantPermissionDialogGpsClickListener listener, View view, JoinPoint joinPoint) {
        IntentUtil.openGpsSettings(listener.dialog.activity);
    }
}
