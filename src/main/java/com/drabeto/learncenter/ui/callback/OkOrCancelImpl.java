/*
 * Two argumentless callbacks, ok and cancel, for a two-choice answer.
 */
package com.drabeto.learncenter.ui.callback;

public interface OkOrCancelImpl {
    void ok();
    void cancel();
 }
