/*
 * Opens the clicked tool's path through JumpUtil.gotoPath. onItemClick boxes the position and
 * makes a join point. It then runs a HomePageActivityFragmentClickClosure that holds the listener,
 * adapter, view, boxed position and join point. onItemClickBody reads the tool from the fragment's
 * adapter at that position.
 */
package com.torsavio.module.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.BaseClosure;
import com.venus.library.baselibrary.utils.JumpUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class HomePageActivityFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HomePageActivityFragment fragment;

    HomePageActivityFragmentItemClickListener(HomePageActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?> adapter, View view, int position) {
        Object[] args = {adapter, view, Conversions.intObject(position)};
        new HomePageActivityFragmentClickClosure(new Object[]{this, adapter, view, args[2], BaseClosure.joinPoint(this, "onItemClick", args)}).run(args);
    }

    static void onItemClickBody(HomePageActivityFragmentItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        JumpUtil.gotoPath(listener.fragment.adapter.getItem(position).getPath());
    }
}
