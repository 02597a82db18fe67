/*
 * Expands or collapses a message's text on click. onClick hands this listener, the view and a join
 * point to a MessageListAdapterClickClosure and runs it.
 */
package com.torsavio.module.business.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenrano.api.BaseClosure;

import org.aspectj.lang.JoinPoint;

public class MessageListAdapterContentClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Object[] args = {view};
        new MessageListAdapterClickClosure(new Object[]{this, view, BaseClosure.joinPoint(this, "onClick", args)}).run(args);
    }

    static void onClickBody(MessageListAdapterContentClickListener listener, View view, JoinPoint joinPoint) {
        TextView text = (TextView) view;
        // A max of 1 line becomes Integer.MAX_VALUE. Any other value, including the expanded one,
        // becomes 1.
        text.setMaxLines(text.getMaxLines() == 1 ? Integer.MAX_VALUE : 1);
    }
}
