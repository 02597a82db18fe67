/*
 * Asks the fragment's presenter to delete the clicked message. onItemClick boxes the position and
 * makes a join point. It then runs a HomePageMsgFragmentClickClosure that holds the listener,
 * adapter, view, boxed position and join point. onItemClickBody passes the adapter's item and its
 * position to deleteMessage, and it relies on presenter having been set in onCreateView.
 */
package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class HomePageMsgFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomePageMsgFragment fragment;

    HomePageMsgFragmentItemClickListener(HomePageMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?> adapter, View view, int position) {
        Object[] args = {adapter, view, Conversions.intObject(position)};
        new HomePageMsgFragmentClickClosure(new Object[]{this, adapter, view, args[2], BaseClosure.joinPoint(this, "onItemClick", args)}).run(args);
    }

    static void onItemClickBody(HomePageMsgFragmentItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        listener.fragment.presenter.deleteMessage(listener.fragment.adapter.getItem(position), position);
    }
}
