/*
 * Keeps the current main page position in one static field shared by every caller, starting at 0;
 * both getter pairs read that field and both setter pairs write it.
 */
package com.torsavio.module.business.ui.activity.main;

public final class MainPageIndex {
    private static int currentPosition = 0;
    public static final MainPageIndex INSTANCE = new MainPageIndex();
    /**
     * Position constants for the first and second pages; setters accept any int without checking
     * it against these.
     */
    public static final int POSITION_FIRST = 0;
    public static final int POSITION_SECOND = 1;

    private MainPageIndex() {
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    public final int getPosition() {
        return currentPosition;
    }

    public final void setCurrentPosition(int i) {
        currentPosition = i;
    }

    public final void setPosition(int i) {
        currentPosition = i;
    }
}
