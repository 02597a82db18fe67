/*
 * Maps only ONLINE and OFFLINE to 1 and 2 in a table indexed by WorkStatus ordinal; every other
 * status reads the array default 0.
 */
package com.torsavio.module.business.ui.activity;

import com.venus.library.baselibrary.entity.UserEntity;

/**
 * 工作状态到 switch 分支序号的映射表。
 *
 */
public final class ActivityWorkStatusSwitchMap {
    public static final int[] CASES = new int[UserEntity.WorkStatus.values().length];

    static {
        CASES[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        CASES[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
    }
}
