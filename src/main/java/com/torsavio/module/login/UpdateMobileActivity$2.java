package com.torsavio.module.login;

import android.content.Intent;
import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class UpdateMobileActivity$2 implements View.OnClickListener {
    final UpdateMobileActivity this$0;

    UpdateMobileActivity$2(UpdateMobileActivity owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new UpdateMobileActivityClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(UpdateMobileActivity$2 listener, View view, JoinPoint joinPoint) {
        listener.this$0.startActivityForResult(new Intent(listener.this$0, InputNewMobileActivity.class), UpdateMobileActivity.REQUEST_NEW_MOBILE);
    }
}
