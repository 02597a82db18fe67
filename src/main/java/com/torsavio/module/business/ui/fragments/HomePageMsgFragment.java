/*
 * Shows the home messages with an error line. onCreateView inflates the layout, binds a
 * MessageListAdapter and sets the click listener. It then creates a HomeMessagePresenter that
 * starts loading at once. showMessages, showError and removeItem are the ways results come back
 * into the page.
 */
package com.torsavio.module.business.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrano.api.HomeMessagePresenter;
import com.fenrano.api.Injector;
import com.torsavio.module.basecommon.LxApi;
import com.torsavio.module.basecommon.response.driver.CommonMessage;
import com.torsavio.module.business.R;
import com.torsavio.module.business.ui.adapter.MessageListAdapter;

import java.util.List;

/**
 * The first page: the home messages; clicking one deletes it.
 */
public class HomePageMsgFragment extends Fragment {
    final MessageListAdapter adapter = new MessageListAdapter();
    /**
     * Package-private so HomePageMsgFragmentItemClickListener can call deleteMessage. It stays
     * null until onCreateView runs.
     */
    HomeMessagePresenter presenter;
    private TextView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_msg, container, false);
        errorView = view.findViewById(R.id.tv_error);
        ((ListView) view.findViewById(R.id.list_messages)).setAdapter(adapter);
        adapter.setOnItemClickListener(new HomePageMsgFragmentItemClickListener(this));
        // A new presenter and a new load come with each view creation. Both happen after errorView
        // and the adapter are bound, because showMessages and showError use them.
        presenter = new HomeMessagePresenter(this, Injector.get(LxApi.class));
        presenter.loadHomeMessages();
        return view;
    }

    public void showMessages(List<CommonMessage> messages) {
        errorView.setVisibility(View.GONE);
        adapter.setNewData(messages);
    }

    /**
     * The error line stays visible until showMessages hides it again.
     */
    public void showError(String msg) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(msg);
    }

    public void removeItem(CommonMessage msg) {
        // Finds the message by equals, not by position. A message no longer in the list gives -1,
        // and nothing is removed.
        int i = adapter.getData().indexOf(msg);
        if (i >= 0) adapter.remove(i);
    }
}
