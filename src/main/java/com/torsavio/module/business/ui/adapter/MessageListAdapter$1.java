package com.torsavio.module.business.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

/**
 * A message text's click: toggles between one line and the full text.
 */
public class MessageListAdapter$1 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Object[] args = {view};
        JoinPoint joinPoint = BaseClosure.joinPoint(this, "onClick", args);
        new MessageListAdapterClickClosure(new Object[]{this, view, joinPoint}).run(args);
    }

    static void onClickBody(MessageListAdapter$1 listener, View view, JoinPoint joinPoint) {
        TextView text = (TextView) view;
        text.setMaxLines(text.getMaxLines() == 1 ? Integer.MAX_VALUE : 1);
    }
}
