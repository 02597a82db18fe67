package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class HomePageMsgFragment$4 implements BaseQuickAdapter.OnItemClickListener {
    final HomePageMsgFragment this$0;

    HomePageMsgFragment$4(HomePageMsgFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?> adapter, View view, int position) {
        Object[] args = {adapter, view, Conversions.intObject(position)};
        new HomePageMsgFragmentClickClosure(new Object[]{this, adapter, view, args[2], BaseClosure.joinPoint(this, "onItemClick", args)}).run(args);
    }

    static void onItemClickBody(HomePageMsgFragment$4 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        listener.this$0.presenter.deleteMessage(listener.this$0.adapter.getItem(position), position);
    }
}
