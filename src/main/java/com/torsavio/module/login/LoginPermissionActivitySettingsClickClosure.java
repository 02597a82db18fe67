/*
 * Holds a click's listener, view and join point in a state array and, when run, passes them to
 * LoginPermissionActivitySettingsClickListener.onClickBody.
 */
package com.torsavio.module.login;

import android.view.View;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class LoginPermissionActivitySettingsClickClosure extends BaseClosure {
    public LoginPermissionActivitySettingsClickClosure(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; the casts fail if state is not in listener, view, join point
     * order.
     */
    @Override
    public Object run(Object[] args) {
        // 用保存的参数调用被织入的点击处理
        LoginPermissionActivitySettingsClickListener.onClickBody((LoginPermissionActivitySettingsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
