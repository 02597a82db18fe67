package com.torsavio.module.business.service;

import com.venus.library.baselibrary.entity.UserEntity;

/**
 * 工作状态到 switch 分支序号的映射表。
 *
 */
public final class ServiceWorkStatusSwitchMap {
    /**
     * Same layout as the tcp map, but numbered differently: ON_SERVICE is 1 here. Statuses not
     * listed read 0.
     */
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus = new int[UserEntity.WorkStatus.values().length];

    static {
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ONLINE.ordinal()] = 3;
    }
}
