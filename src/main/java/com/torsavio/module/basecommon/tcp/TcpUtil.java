/*
 * Keeps one socket to the push server, read on the executor that GlobalTool gives for TcpUtil.
 * connect writes a bind line carrying the work status, then handles each line read back. A bind
 * reply posts the client id as a sticky event, then a bind event, then a connected state to the
 * listeners; a message reply is stored in the database, then posted along with an unread-update
 * event. When the stream ends or fails, the socket field is cleared and the listeners get a
 * disconnected state, and unbindLifecycle closes the socket from another thread, which ends the
 * read loop.
 */
package com.torsavio.module.basecommon.tcp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.fenrano.api.Injector;
import com.fenrano.api.UserManager;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.torsavio.module.basecommon.db.AppDatabase;
import com.torsavio.module.basecommon.entity.MessageEntity;
import com.torsavio.module.basecommon.event.DriverClientId;
import com.torsavio.module.basecommon.event.TcpBindSuccessEvent;
import com.torsavio.module.basecommon.event.UnReadMsgUpdate;
import com.venus.library.baselibrary.cache.BuildInfoCacheModel;
import com.venus.library.baselibrary.utils.GlobalTool;
import com.venus.library.log.LogUtil;
import com.venus.library.util.json.MoshiFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push connection, one JSON object a line: binds with the work status, then stores and posts
 * each pushed message.
 */
public class TcpUtil {
    private static final TcpUtil INSTANCE = new TcpUtil();
    /**
     * Copy-on-write, so listeners added from other threads while the reader thread iterates cause
     * no concurrent modification error.
     */
    private final List<ConnectionStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Moshi moshi = MoshiFactory.build();
    private final JsonAdapter<Map> json = moshi.adapter(Map.class);
    private final JsonAdapter<MessageEntity> messageJson = moshi.adapter(MessageEntity.class);
    /**
     * Volatile because the reader thread sets it while unbindLifecycle reads it from another
     * thread.
     */
    private volatile Socket socket;

    public static TcpUtil getInstance() {
        return INSTANCE;
    }

    public void addConnectionStateListener(ConnectionStateListener listener) {
        listeners.add(listener);
    }

    /** Connects to the push server (TCP_HOST, TCP_PORT) off the main thread. */
    public void bindLifecycle(LifecycleOwner owner) {
        GlobalTool.getExecutor("TcpUtil").submit(this::connect);
    }

    public void unbindLifecycle(Context context) {
        // Reads the field once, so a concurrent reset to null between the check and the close
        // cannot throw.
        Socket current = socket;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                LogUtil.e(e);
            }
        }
    }

    private void connect() {
        BuildInfoCacheModel info = BuildInfoCacheModel.getInstance();
        // Host and port come from the build info cache as strings; a malformed port throws
        // NumberFormatException, which is caught below as a RuntimeException.
        try (Socket connection = new Socket(info.getBuildInfo("TCP_HOST"), Integer.parseInt(info.getBuildInfo("TCP_PORT")))) {
            socket = connection;
            Map<String, Object> bind = new HashMap<>();
            bind.put("type", "bind");
            // The status is sent as the CASES entry at the enum's ordinal, so that table needs an
            // entry for every status, in declaration order.
            bind.put("workStatus", WorkStatusSwitchMap.CASES[UserManager.getInstance().getWorkStatus().ordinal()]);
            // Autoflush makes println send the bind line at once.
            new PrintWriter(connection.getOutputStream(), true).println(json.toJson(bind));
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                Map<?, ?> packet = json.fromJson(line);
                if ("bind".equals(packet.get("type"))) {
                    EventBus.getDefault().postSticky(new DriverClientId((String) packet.get("clientId")));
                    EventBus.getDefault().post(new TcpBindSuccessEvent());
                    listeners.forEach(listener -> listener.onConnectionStateChanged(true));
                } else if ("message".equals(packet.get("type"))) {
                    MessageEntity message = messageJson.fromJsonValue(packet.get("data"));
                    Injector.get(AppDatabase.class).messageDao().insert(message);
                    EventBus.getDefault().post(message);
                    EventBus.getDefault().post(new UnReadMsgUpdate());
                }
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.e(e);
        } finally {
            socket = null;
            listeners.forEach(listener -> listener.onConnectionStateChanged(false));
        }
    }
}
