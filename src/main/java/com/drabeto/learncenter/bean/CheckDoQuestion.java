/*
 * Holds a single boolean isDone flag that stays false until setIsDone stores true.
 */
package com.drabeto.learncenter.bean;

public class CheckDoQuestion {

    private boolean isDone;

    public boolean isIsDone() {
        return isDone;
    }

    public void setIsDone(boolean isDone) {
        this.isDone = isDone;
    }
}
