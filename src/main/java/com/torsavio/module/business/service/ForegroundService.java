/*
 * Runs a started foreground service whose notification shows the driver's work status, as
 * UserManager holds it at each start. start and stop are static helpers. Each start call runs
 * onStartCommand again, so calling start later refreshes the text.
 */
package com.torsavio.module.business.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenrano.api.UserManager;
import com.torsavio.module.business.R;

/**
 * Keeps the app in the foreground while the main page lives; its notification names the work status.
 */
public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "work_status";

    public static void start(Context context) {
        // After startForegroundService the service must call startForeground soon, and
        // onStartCommand does so on every start.
        context.startForegroundService(new Intent(context, ForegroundService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, ForegroundService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Creating a channel that already exists with the same id adds nothing, so repeating it on
        // each start is harmless.
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        String text;
        // The status ordinal indexes ServiceWorkStatusSwitchMap.CASES. Case 1 reads in service,
        // case 2 off duty and case 3 listening for orders; any other value shows a fetching-status
        // text.
        switch (ServiceWorkStatusSwitchMap.CASES[UserManager.getInstance().getWorkStatus().ordinal()]) {
            case 1:
                text = "服务中";
                break;
            case 2:
                text = "已收车";
                break;
            case 3:
                text = "听单中";
                break;
            default:
                text = "工作状态获取中";
        }
        // Uses the same notification id each time, so a later start replaces the shown text
        // instead of adding a second notification.
        startForeground(1, new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .build());
        // START_STICKY lets the system recreate the service after killing it, and then calls this
        // method with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
