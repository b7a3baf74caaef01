/*
 * Adds delete and ok actions to the string value click callback.
 */
package com.drabeto.learncenter.ui.callback;

public interface KeyboardViewImpl extends KeyboardAdapterImpl{
    void deleteClick();
    void okClick();
}
