/*
 * Holds an item click's listener, adapter, view, boxed position and join point in a state array
 * and, when run, passes them to EventMsgFragmentItemClickListener.onItemClickBody.
 */
package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class EventMsgFragmentClickClosure extends BaseClosure {
    public EventMsgFragmentClickClosure(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; Conversions.intValue turns the boxed position back into an
     * int.
     */
    @Override
    public Object run(Object[] args) {
        // 用保存的参数调用被织入的条目点击处理
        EventMsgFragmentItemClickListener.onItemClickBody((EventMsgFragmentItemClickListener) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
