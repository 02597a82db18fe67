/*
 * Maps each UserEntity.WorkStatus ordinal to a case number from 1 to 5, using a static table that
 * is filled once when the class initialises.
 */
package com.torsavio.module.basecommon.tcp;

import com.venus.library.baselibrary.entity.UserEntity;

/**
 * 工作状态到 switch 分支序号的映射表。
 *
 */
public final class WorkStatusSwitchMap {
    /**
     * Sized to the enum's value count so every ordinal is a valid index; any entry not set below
     * stays 0.
     */
    public static final int[] CASES = new int[UserEntity.WorkStatus.values().length];

    static {
        CASES[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        CASES[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
        CASES[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 3;
        CASES[UserEntity.WorkStatus.UNKNOWN_PASSIVE.ordinal()] = 4;
        CASES[UserEntity.WorkStatus.UNKNOWN_INITIATIVE.ordinal()] = 5;
    }
}
