package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class InputNewMobileActivity$2 implements View.OnClickListener {
    final InputNewMobileActivity this$0;

    InputNewMobileActivity$2(InputNewMobileActivity owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new InputNewMobileActivityClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(InputNewMobileActivity$2 listener, View view, JoinPoint joinPoint) {
        listener.this$0.confirm();
    }
}
