/*
 * Opens the clicked event message in WebViewActivity. onItemClick boxes the position and makes a
 * join point. It then runs an EventMsgFragmentClickClosure that holds the listener, adapter, view,
 * boxed position and join point.
 */
package com.torsavio.module.business.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;
import com.torsavio.module.business.webview.WebViewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class EventMsgFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final EventMsgFragment fragment;

    EventMsgFragmentItemClickListener(EventMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?> adapter, View view, int position) {
        Object[] args = {adapter, view, Conversions.intObject(position)};
        new EventMsgFragmentClickClosure(new Object[]{this, adapter, view, args[2], BaseClosure.joinPoint(this, "onItemClick", args)}).run(args);
    }

    static void onItemClickBody(EventMsgFragmentItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // The item is read from the fragment's own adapter at that position. Its URL travels under
        // WebViewActivity.EXTRA_URL, and a null URL leaves the page blank there.
        Intent intent = new Intent(listener.fragment.getActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, listener.fragment.adapter.getItem(position).getUrl());
        listener.fragment.startActivity(intent);
    }
}
