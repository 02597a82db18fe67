/*
 * Shows the driver's tools in a two-column grid built in code, and sends clicks to
 * HomePageActivityFragmentItemClickListener. MainActivity shows this page for any position other
 * than POSITION_FIRST and fills it through showTools.
 */
package com.torsavio.module.business.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsavio.module.basecommon.response.driver.ToolResponse;

import java.util.List;

/**
 * The second page: the driver's tools; clicking one opens its page.
 */
public class HomePageActivityFragment extends Fragment {
    /**
     * Exists before the view, so showTools can run before onCreateView and the data is kept.
     */
    final BaseQuickAdapter<ToolResponse> adapter = new BaseQuickAdapter<>(android.R.layout.simple_list_item_1, null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(2);
        grid.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomePageActivityFragmentItemClickListener(this));
        return grid;
    }

    public void showTools(List<ToolResponse> tools) {
        adapter.setNewData(tools);
    }
}
