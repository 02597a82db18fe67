/*
 * Holds a close click's listener, view and join point in a state array and, when run, passes them
 * to GrantPermissionDialogCloseClickListener.onClickBody.
 */
package com.torsavio.module.business.ui.dialog;

import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class GrantPermissionDialogCloseClickClosure extends BaseClosure {
    public GrantPermissionDialogCloseClickClosure(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored and the method always returns null.
     */
    @Override
    public Object run(Object[] args) {
        // 用保存的参数调用被织入的点击处理
        GrantPermissionDialogCloseClickListener.onClickBody((GrantPermissionDialogCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
