/*
 * Single-method callback that receives the index of the selected page.
 */
package com.torsavio.module.business.ui.activity.main;

public interface MainPageChangeListener {
    void onPageSelected(int i);
}
