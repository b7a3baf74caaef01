/*
 * Single-method callback that delivers a clicked key value as a string.
 */
package com.drabeto.learncenter.ui.callback;

public interface KeyboardAdapterImpl {
    void onClick(String value);
}
