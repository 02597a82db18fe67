/*
 * A memberless marker event, posted after a pushed message is stored.
 */
package com.torsavio.module.basecommon.event;

public final class UnReadMsgUpdate {

}
