/*
 * Opens this app's permission settings from the permission page. onClick stores the listener, the
 * view and a join point in a LoginPermissionActivitySettingsClickClosure and runs it. The closure
 * calls onClickBody, which passes the activity to IntentUtil.gotoPermissionSettings.
 */
package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.util.device.IntentUtil;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivitySettingsClickListener implements View.OnClickListener {
    final LoginPermissionActivity activity;

    LoginPermissionActivitySettingsClickListener(LoginPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new LoginPermissionActivitySettingsClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(LoginPermissionActivitySettingsClickListener listener, View view, JoinPoint joinPoint) {
        IntentUtil.gotoPermissionSettings(listener.activity);
    }
}
