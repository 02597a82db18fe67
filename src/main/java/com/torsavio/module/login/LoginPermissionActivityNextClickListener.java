/*
 * Moves on from the permission page to the "/login/mobile" route. onClick stores the listener, the
 * view and a join point in a LoginPermissionActivityNextClickClosure and runs it. The closure
 * calls onClickBody, which asks JumpUtil to go to that path without using the activity reference.
 */
package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.baselibrary.utils.JumpUtil;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivityNextClickListener implements View.OnClickListener {
    final LoginPermissionActivity activity;

    LoginPermissionActivityNextClickListener(LoginPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new LoginPermissionActivityNextClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(LoginPermissionActivityNextClickListener listener, View view, JoinPoint joinPoint) {
        JumpUtil.gotoPath("/login/mobile");
    }
}
