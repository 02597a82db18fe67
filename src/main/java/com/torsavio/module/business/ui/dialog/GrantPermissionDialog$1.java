package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.util.device.IntentUtil;

import org.aspectj.lang.JoinPoint;

public class GrantPermissionDialog$1 implements View.OnClickListener {
    final GrantPermissionDialog this$0;

    GrantPermissionDialog$1(GrantPermissionDialog owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new GrantPermissionDialogClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(GrantPermissionDialog$1 listener, View view, JoinPoint joinPoint) {
        IntentUtil.gotoPermissionSettings(listener.this$0.activity);
    }
}
