/*
 * Holds two int values that callers read and overwrite through getters and setters; nothing
 * validates them or relates one to the other.
 */
package com.torsavio.module.basecommon.event;

/**
 * 成对出现的两个整型数
 *
 */
public class IntPair {
    int first;
    int second;
    
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
