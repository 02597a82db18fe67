/*
 * Starts the new-number input from UpdateMobileActivity. onClick wraps the listener, the view and
 * a join point in an UpdateMobileActivityClickClosure and runs it. onClickBody starts
 * InputNewMobileActivity with startActivityForResult and REQUEST_NEW_MOBILE, so the number it
 * returns under EXTRA_MOBILE is delivered back to UpdateMobileActivity.
 */
package com.torsavio.module.login;

import android.content.Intent;
import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class UpdateMobileActivityNextClickListener implements View.OnClickListener {
    final UpdateMobileActivity activity;

    UpdateMobileActivityNextClickListener(UpdateMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new UpdateMobileActivityClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(UpdateMobileActivityNextClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.startActivityForResult(new Intent(listener.activity, InputNewMobileActivity.class), UpdateMobileActivity.REQUEST_NEW_MOBILE);
    }
}
