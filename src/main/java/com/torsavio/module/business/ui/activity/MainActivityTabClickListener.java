/*
 * Passes a tab click on to MainActivity.onPageSelected. onItemClick boxes the position and builds
 * a join point for this call. It then runs a MainActivityAdapterClickClosure that holds the
 * listener, adapter, view, boxed position and join point. onItemClickBody switches the page using
 * the tab position.
 */
package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class MainActivityTabClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MainActivity activity;

    MainActivityTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?> adapter, View view, int position) {
        Object[] args = {adapter, view, Conversions.intObject(position)};
        new MainActivityAdapterClickClosure(new Object[]{this, adapter, view, args[2], BaseClosure.joinPoint(this, "onItemClick", args)}).run(args);
    }

    static void onItemClickBody(MainActivityTabClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        listener.activity.onPageSelected(position);
    }
}
