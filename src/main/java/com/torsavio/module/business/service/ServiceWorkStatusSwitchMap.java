/*
 * Maps three UserEntity.WorkStatus ordinals to case numbers 1 to 3 in a static table filled at
 * class initialisation; every other status reads 0.
 */
package com.torsavio.module.business.service;

import com.venus.library.baselibrary.entity.UserEntity;

/**
 * 工作状态到 switch 分支序号的映射表。
 *
 */
public final class ServiceWorkStatusSwitchMap {
    public static final int[] CASES = new int[UserEntity.WorkStatus.values().length];

    static {
        CASES[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 1;
        CASES[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
        CASES[UserEntity.WorkStatus.ONLINE.ordinal()] = 3;
    }
}
