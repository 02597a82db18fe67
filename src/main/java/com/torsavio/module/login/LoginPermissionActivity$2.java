package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.util.device.IntentUtil;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivity$2 implements View.OnClickListener {
    final LoginPermissionActivity this$0;

    LoginPermissionActivity$2(LoginPermissionActivity owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new LoginPermissionActivitySecondClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(LoginPermissionActivity$2 listener, View view, JoinPoint joinPoint) {
        IntentUtil.openGpsSettings(listener.this$0);
    }
}
