package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class GrantPermissionDialog$3 implements View.OnClickListener {
    final GrantPermissionDialog this$0;

    GrantPermissionDialog$3(GrantPermissionDialog owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new GrantPermissionDialogThirdClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(GrantPermissionDialog$3 listener, View view, JoinPoint joinPoint) {
        listener.this$0.dismiss();
    }
}
