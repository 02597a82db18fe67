/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.torsavio.module.basecommon.event;

public class EventCodes {

}
