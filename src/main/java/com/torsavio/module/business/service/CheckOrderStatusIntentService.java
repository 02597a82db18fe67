/*
 * Checks whether the order saved locally as in service still stands on the server, without using
 * the main thread. getCurrentStatus starts the service from the application context.
 * onHandleIntent reads the saved order from UserManager, waits for the work-status reply and
 * compares that reply with the saved order. When they do not match, it posts an
 * OrderCancelledEvent on the default EventBus.
 */
package com.torsavio.module.business.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.fenrano.api.Injector;
import com.fenrano.api.UserManager;
import com.torsavio.module.basecommon.LxApi;
import com.torsavio.module.basecommon.event.OrderCancelledEvent;
import com.torsavio.module.basecommon.response.driver.WorkStatusResponse;
import com.torsavio.module.basecommon.response.order.OrderEntity;
import com.venus.library.baselibrary.base.BaseApplication;
import com.venus.library.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Asks the server for the work status; a saved order in service that is no longer in progress there
 * is posted as cancelled.
 */
public class CheckOrderStatusIntentService extends IntentService {
    public CheckOrderStatusIntentService() {
        super("CheckOrderStatusIntentService");
    }

    /**
     * Uses the application context, so callers need no activity of their own.
     */
    public static void getCurrentStatus() {
        Context context = BaseApplication.getAppContext();
        context.startService(new Intent(context, CheckOrderStatusIntentService.class));
    }

    /**
     * IntentService runs this on its own worker thread, one intent at a time, which is why the
     * request below may block.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        OrderEntity order = UserManager.getInstance().getOnServiceOrder();
        if (order == null) {
            return;
        }
        try {
            WorkStatusResponse reply = Injector.get(LxApi.class).queryDriverWorkStatus().execute().body();
            if (reply == null) {
                return;
            }
            // Example: with status 2, the same order number and order status 3, nothing is posted.
            // With order status 5, the event carries 5. Any other status or order number gives
            // null here, and the event carries 9.
            Integer orderStatus = reply.getStatus() == 2 && order.getOrderNo().equals(reply.getOrderNo()) ? reply.getOrderStatus() : null;
            if (orderStatus == null || orderStatus < 1 || orderStatus > 4) {
                EventBus.getDefault().post(new OrderCancelledEvent(order.getOrderNo(), null, orderStatus == null ? 9 : orderStatus));
            }
        } catch (IOException e) {
            LogUtil.e(e);
        }
    }
}
