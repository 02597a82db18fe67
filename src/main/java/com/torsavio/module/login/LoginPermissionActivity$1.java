package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.location.common.util.LocationUtil;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivity$1 implements View.OnClickListener {
    final LoginPermissionActivity this$0;

    LoginPermissionActivity$1(LoginPermissionActivity owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new LoginPermissionActivityFirstClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(LoginPermissionActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.this$0.requestPermissions(LocationUtil.setupPermissions(false), LoginPermissionActivity.REQUEST_LOCATION);
    }
}
