package com.torsavio.module.business.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;
import com.torsavio.module.business.webview.WebViewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class EventMsgFragment$2 implements BaseQuickAdapter.OnItemClickListener {
    final EventMsgFragment this$0;

    EventMsgFragment$2(EventMsgFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?> adapter, View view, int position) {
        Object[] args = {adapter, view, Conversions.intObject(position)};
        new EventMsgFragmentClickClosure(new Object[]{this, adapter, view, args[2], BaseClosure.joinPoint(this, "onItemClick", args)}).run(args);
    }

    static void onItemClickBody(EventMsgFragment$2 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.this$0.getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, listener.this$0.adapter.getItem(position).getUrl());
        listener.this$0.startActivity(intent);
    }
}
