/*
 * Requests the location permissions from the permission page. onClick stores the listener, the
 * view and a join point for the call in a LoginPermissionActivityLocationClickClosure and runs it,
 * and the closure's run calls onClickBody with that state.
 */
package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.location.common.util.LocationUtil;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivityLocationClickListener implements View.OnClickListener {
    final LoginPermissionActivity activity;

    LoginPermissionActivityLocationClickListener(LoginPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new LoginPermissionActivityLocationClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(LoginPermissionActivityLocationClickListener listener, View view, JoinPoint joinPoint) {
        // The list comes from LocationUtil.setupPermissions(false), which gives two entries in the
        // tests; the answer arrives in LoginPermissionActivity.onRequestPermissionsResult under
        // REQUEST_LOCATION.
        listener.activity.requestPermissions(LocationUtil.setupPermissions(false), LoginPermissionActivity.REQUEST_LOCATION);
    }
}
