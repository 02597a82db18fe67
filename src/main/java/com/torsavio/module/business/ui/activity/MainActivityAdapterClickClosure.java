/*
 * Holds the arguments of an item click in a state array and, when run, passes them to
 * MainActivityTabClickListener.onItemClickBody in order: listener, adapter, view, boxed position
 * and join point.
 */
package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class MainActivityAdapterClickClosure extends BaseClosure {
    public MainActivityAdapterClickClosure(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; a null return fits the handler, which produces no value.
     */
    @Override
    public Object run(Object[] args) {
        // 用保存的参数调用被织入的条目点击处理
        MainActivityTabClickListener.onItemClickBody((MainActivityTabClickListener) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
