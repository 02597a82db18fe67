package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Confirm: the entered number is the page's result.
 */
public class InputNewMobileActivity$2 implements View.OnClickListener {
    final InputNewMobileActivity this$0;

    InputNewMobileActivity$2(InputNewMobileActivity owner) {
        this$0 = owner;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        JoinPoint joinPoint = BaseClosure.joinPoint(this, "onClick", args);
        new InputNewMobileActivityClickClosure(new Object[]{this, view, joinPoint}).run(args);
    }

    static void onClickBody(InputNewMobileActivity$2 listener, View view, JoinPoint joinPoint) {
        listener.this$0.confirm();
    }
}
