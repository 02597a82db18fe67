/*
 * Wraps one Action value, fixed at construction, that names a start, a stop or a direct start.
 */
package com.torsavio.module.basecommon.event;

public class MainAction {
    Action action;

    public MainAction(Action action){
        this.action = action;
    }

    public Action getAction(){
        return action;
    }

    public enum Action{
        ACTION_START,
        ACTION_STOP,
        ACTION_START_DIRECTLY
    }
}
