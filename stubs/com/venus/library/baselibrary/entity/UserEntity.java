// Stand-in for the venus base library's user entity (outside code): the fields the app reads and writes.
package com.venus.library.baselibrary.entity;

public class UserEntity {
    private WorkStatus workStatus = WorkStatus.UNKNOWN_PASSIVE;
    private boolean newMessageType;
    private boolean healthFlag;

    public WorkStatus getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(WorkStatus workStatus) {
        this.workStatus = workStatus;
    }

    public boolean isNewMessageType() {
        return newMessageType;
    }

    public void setNewMessageType(boolean newMessageType) {
        this.newMessageType = newMessageType;
    }

    public boolean isHealthFlag() {
        return healthFlag;
    }

    public void setHealthFlag(boolean healthFlag) {
        this.healthFlag = healthFlag;
    }

    public enum WorkStatus {
        ONLINE,
        OFFLINE,
        ON_SERVICE,
        UNKNOWN_PASSIVE,
        UNKNOWN_INITIATIVE
    }
}
