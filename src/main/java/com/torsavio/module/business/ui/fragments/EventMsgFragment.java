/*
 * Lists event messages in a ListView built in code. Item clicks go to
 * EventMsgFragmentItemClickListener, which opens the message's URL.
 */
package com.torsavio.module.business.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsavio.module.basecommon.response.driver.EventMessage;

import java.util.List;

/**
 * The latest messages; clicking one opens its link.
 */
public class EventMsgFragment extends Fragment {
    /**
     * Created with the fragment rather than in onCreateView. This lets showMessages run before the
     * view exists, and the data is kept until the list attaches.
     */
    final BaseQuickAdapter<EventMessage> adapter = new BaseQuickAdapter<>(android.R.layout.simple_list_item_1, null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new EventMsgFragmentItemClickListener(this));
        return list;
    }

    public void showMessages(List<EventMessage> messages) {
        adapter.setNewData(messages);
    }
}
