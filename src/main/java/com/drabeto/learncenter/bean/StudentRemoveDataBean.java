/*
 * Carries a single success flag that reads false until setIsSuccess(true) is called.
 */
package com.drabeto.learncenter.bean;

public class StudentRemoveDataBean {

    private boolean isSuccess;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
