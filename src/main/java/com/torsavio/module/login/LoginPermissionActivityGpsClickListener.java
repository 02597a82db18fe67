/*
 * Opens the device's GPS settings from the permission page. onClick stores the listener, the view
 * and a join point for the call in a LoginPermissionActivityGpsClickClosure and runs it. The
 * closure calls onClickBody with that state, which passes the activity to
 * IntentUtil.openGpsSettings.
 */
package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.util.device.IntentUtil;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivityGpsClickListener implements View.OnClickListener {
    final LoginPermissionActivity activity;

    LoginPermissionActivityGpsClickListener(LoginPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new LoginPermissionActivityGpsClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(LoginPermissionActivityGpsClickListener listener, View view, JoinPoint joinPoint) {
        IntentUtil.openGpsSettings(listener.activity);
    }
}
