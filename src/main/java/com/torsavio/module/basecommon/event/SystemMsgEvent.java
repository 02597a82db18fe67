package com.torsavio.module.basecommon.event;

/**
 * Final with no members, so it cannot be subclassed and holds no state.
 */
public final class SystemMsgEvent {

}
