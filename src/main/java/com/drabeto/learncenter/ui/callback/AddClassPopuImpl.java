/*
 * Callback pair: okClick receives a class id string; cancelClick takes no arguments.
 */
package com.drabeto.learncenter.ui.callback;

public interface AddClassPopuImpl {
    void okClick(String classId);
    void cancelClick();
}
