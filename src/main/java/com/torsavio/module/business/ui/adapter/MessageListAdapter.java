/*
 * Binds each home message's text into item_message. It gives the text view a click listener that
 * toggles between one line and the full text.
 */
package com.torsavio.module.business.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsavio.module.basecommon.response.driver.CommonMessage;
import com.torsavio.module.business.R;

/**
 * The home messages; a message's text shows one line until clicked.
 */
public class MessageListAdapter extends BaseQuickAdapter<CommonMessage> {
    public MessageListAdapter() {
        // Starts with no data; HomePageMsgFragment fills it through showMessages.
        super(R.layout.item_message, null);
    }

    @Override
    protected void convert(View view, CommonMessage item) {
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(item.getContent());
        // Rows are reused, so a listener is set on every bind.
        content.setOnClickListener(new MessageListAdapterContentClickListener());
    }
}
