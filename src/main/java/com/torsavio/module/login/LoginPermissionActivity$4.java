package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.baselibrary.utils.JumpUtil;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivity$4 implements View.OnClickListener {
    final LoginPermissionActivity this$0;

    LoginPermissionActivity$4(LoginPermissionActivity owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new LoginPermissionActivityFourthClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(LoginPermissionActivity$4 listener, View view, JoinPoint joinPoint) {
        JumpUtil.gotoPath("/login/mobile");
    }
}
