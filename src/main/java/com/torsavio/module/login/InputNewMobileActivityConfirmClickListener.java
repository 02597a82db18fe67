/*
 * Handles the confirm button of InputNewMobileActivity. onClick wraps the listener, the clicked
 * view and a join point built from the onClick call and its arguments into an
 * InputNewMobileActivityClickClosure and runs it. onClickBody, the action itself, makes the
 * activity confirm its input.
 */
package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class InputNewMobileActivityConfirmClickListener implements View.OnClickListener {
    final InputNewMobileActivity activity;

    InputNewMobileActivityConfirmClickListener(InputNewMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new InputNewMobileActivityClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(InputNewMobileActivityConfirmClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.confirm();
    }
}
