package com.torsavio.module.business.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class MainActivity$10 implements BaseQuickAdapter.OnItemClickListener {
    final MainActivity this$0;

    MainActivity$10(MainActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?> adapter, View view, int position) {
        Object[] args = {adapter, view, Conversions.intObject(position)};
        new MainActivityAdapterClickClosure(new Object[]{this, adapter, view, args[2], BaseClosure.joinPoint(this, "onItemClick", args)}).run(args);
    }

    static void onItemClickBody(MainActivity$10 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        listener.this$0.onPageSelected(position);
    }
}
