package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.BaseClosure;
import com.venus.library.util.device.IntentUtil;

import org.aspectj.lang.JoinPoint;

public class GrantPermissionDialog$2 implements View.OnClickListener {
    final GrantPermissionDialog this$0;

    GrantPermissionDialog$2(GrantPermissionDialog owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new GrantPermissionDialogSecondClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(GrantPermissionDialog$2 listener, View view, JoinPoint joinPoint) {
        IntentUtil.openGpsSettings(listener.this$0.activity);
    }
}
