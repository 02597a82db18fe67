package com.torsavio.module.basecommon.tcp;

/**
 * 连接状态监听接口。
 *
 */
public interface ConnectionStateListener {

    /**
     * 连接状态变化时回调。
     *
     * @param connected 是否已连接
     */
    void onConnectionStateChanged(boolean connected);
}
