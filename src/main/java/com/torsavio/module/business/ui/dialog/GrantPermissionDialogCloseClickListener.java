/*
 * Closes the permission dialog. onClick packs this listener, the view and a join point into a
 * GrantPermissionDialogCloseClickClosure. That closure's run casts the state back in the same
 * order and calls onClickBody, so the order of this array must not change.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class GrantPermissionDialogCloseClickListener implements View.OnClickListener {
    final GrantPermissionDialog dialog;

    GrantPermissionDialogCloseClickListener(GrantPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new GrantPermissionDialogCloseClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(GrantPermissionDialogCloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }
}
