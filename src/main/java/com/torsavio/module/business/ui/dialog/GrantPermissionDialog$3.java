package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Closes the dialog.
 */
public class GrantPermissionDialog$3 implements View.OnClickListener {
    final GrantPermissionDialog this$0;

    GrantPermissionDialog$3(GrantPermissionDialog owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        JoinPoint joinPoint = BaseClosure.joinPoint(this, "onClick", args);
        new GrantPermissionDialogThirdClickClosure(new Object[]{this, view, joinPoint}).run(args);
    }

    static void onClickBody(GrantPermissionDialog$3 listener, View view, JoinPoint joinPoint) {
        listener.this$0.dismiss();
    }
}
