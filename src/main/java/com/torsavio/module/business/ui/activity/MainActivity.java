/*
 * Hosts the main page. A loading view and a content view swap places, a work button sits below
 * them, and two tabs switch between the home messages page and the tools page, with a third
 * fragment for event messages. onCreate binds the views and fragments from the layout and reopens
 * the last tab from MainPageIndex. It then builds a MainPresenter from Injector's LxApi and
 * attaches the HandleWorkViewModel. The public show and update methods are how data reaches the
 * screen, and onDestroy undoes the attach.
 */
package com.torsavio.module.business.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrano.api.Injector;
import com.fenrano.api.MainPresenter;
import com.fenrano.api.UserManager;
import com.torsavio.module.basecommon.LxApi;
import com.torsavio.module.basecommon.db.AppDatabase;
import com.torsavio.module.basecommon.response.driver.EventMessage;
import com.torsavio.module.basecommon.response.driver.TodaySummaryResponse;
import com.torsavio.module.basecommon.response.driver.ToolResponse;
import com.torsavio.module.business.R;
import com.torsavio.module.business.ui.activity.main.MainPageChangeListener;
import com.torsavio.module.business.ui.activity.main.MainPageIndex;
import com.torsavio.module.business.ui.fragments.EventMsgFragment;
import com.torsavio.module.business.ui.fragments.HomePageActivityFragment;
import com.torsavio.module.business.ui.fragments.HomePageMsgFragment;
import com.torsavio.module.business.viewmodel.HandleWorkViewModel;
import com.venus.library.baselibrary.base.SkioActivity;
import com.venus.library.baselibrary.entity.UserEntity;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends SkioActivity implements MainPageChangeListener {
    /**
     * Set at the end of onCreate. The work button reads it only when clicked, which is after it is
     * set.
     */
    private MainPresenter presenter;
    private View loadingView;
    private View contentView;
    private TextView todaySummaryView;
    private TextView messageDotView;
    private TextView unreadCountView;
    private Button workButton;
    private HomePageMsgFragment homePageMsgFragment;
    private HomePageActivityFragment homePageActivityFragment;
    private EventMsgFragment eventMsgFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadingView = findViewById(R.id.tv_loading);
        contentView = findViewById(R.id.layout_content);
        todaySummaryView = findViewById(R.id.tv_today_summary);
        messageDotView = findViewById(R.id.tv_message_dot);
        unreadCountView = findViewById(R.id.tv_unread_count);
        workButton = findViewById(R.id.btn_work);
        // The three fragments come from the layout by id, so they must be looked up after
        // setContentView and before onPageSelected shows or hides them.
        FragmentManager fragments = getFragmentManager();
        homePageMsgFragment = (HomePageMsgFragment) fragments.findFragmentById(R.id.fragment_home_msg);
        homePageActivityFragment = (HomePageActivityFragment) fragments.findFragmentById(R.id.fragment_home_activity);
        eventMsgFragment = (EventMsgFragment) fragments.findFragmentById(R.id.fragment_event_msg);
        // The order of this list sets the tab positions: messages is 0 and tools is 1.
        // MainActivityTabClickListener passes that position to onPageSelected.
        BaseQuickAdapter<String> tabs = new BaseQuickAdapter<>(android.R.layout.simple_list_item_1,
                Arrays.asList(getString(R.string.tab_messages), getString(R.string.tab_tools)));
        tabs.setOnItemClickListener(new MainActivityTabClickListener(this));
        ((GridView) findViewById(R.id.grid_tabs)).setAdapter(tabs);
        // MainPageIndex keeps the position outside the activity, so a new instance reopens the tab
        // chosen last.
        onPageSelected(MainPageIndex.INSTANCE.getCurrentPosition());
        // Reads the work status at click time. ONLINE calls startWork with false; any other status
        // calls checkProtocolAndStart with true.
        workButton.setOnClickListener(v -> {
            if (UserManager.getInstance().getWorkStatus() == UserEntity.WorkStatus.ONLINE) {
                presenter.startWork(this, false);
            } else {
                presenter.checkProtocolAndStart(this, true);
            }
        });
        presenter = new MainPresenter(this, Injector.get(LxApi.class));
        presenter.attach(this, Injector.get(HandleWorkViewModel.class));
        presenter.enterMainPage();
        presenter.loadTodaySummary();
    }

    @Override
    protected void onDestroy() {
        // Undoes the attach made in onCreate, before super.onDestroy runs.
        presenter.detach(this);
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int i) {
        MainPageIndex.INSTANCE.setCurrentPosition(i);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (i == MainPageIndex.POSITION_FIRST) {
            transaction.show(homePageMsgFragment).hide(homePageActivityFragment);
        } else {
            transaction.show(homePageActivityFragment).hide(homePageMsgFragment);
        }
        transaction.commitNow();
    }

    /**
     * HandleWorkViewModel.requestHandleWork calls this when showLoading is set. Only one of the
     * two views is visible at a time.
     */
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    public void showContentView() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // The status ordinal indexes ActivityWorkStatusSwitchMap.CASES. Case 1 labels the button
        // stop work; case 2 and any other value label it start work.
        switch (ActivityWorkStatusSwitchMap.CASES[UserManager.getInstance().getWorkStatus().ordinal()]) {
            case 1:
                workButton.setText(R.string.btn_stop_work);
                break;
            case 2:
            default:
                workButton.setText(R.string.btn_start_work);
        }
    }

    public void showTodaySummary(TodaySummaryResponse summary) {
        // Fills str_today_summary with the order count and then the income.
        todaySummaryView.setText(getString(R.string.str_today_summary, summary.getOrderCount(), summary.getIncome()));
    }

    public void showTools(List<ToolResponse> tools) {
        homePageActivityFragment.showTools(tools);
    }

    public void showMessageList(List<EventMessage> messages) {
        eventMsgFragment.showMessages(messages);
    }

    public void refreshMessageState() {
        updateMessageTip();
        updateUnreadCount();
    }

    /**
     * The dot shows only when the user info flags a new message type, and is hidden otherwise.
     */
    public void updateMessageTip() {
        messageDotView.setVisibility(UserManager.getInstance().getUserInfo().isNewMessageType() ? View.VISIBLE : View.GONE);
    }

    public void updateUnreadCount() {
        // Counts the unread rows in the app database on the calling thread and writes the number
        // into str_unread_count.
        int count = Injector.get(AppDatabase.class).messageDao().countUnread();
        unreadCountView.setText(getString(R.string.str_unread_count, count));
    }
}
