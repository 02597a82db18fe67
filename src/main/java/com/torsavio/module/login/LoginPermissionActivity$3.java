package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.util.device.IntentUtil;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivity$3 implements View.OnClickListener {
    final LoginPermissionActivity this$0;

    LoginPermissionActivity$3(LoginPermissionActivity owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new LoginPermissionActivityThirdClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(LoginPermissionActivity$3 listener, View view, JoinPoint joinPoint) {
        IntentUtil.gotoPermissionSettings(listener.this$0);
    }
}
