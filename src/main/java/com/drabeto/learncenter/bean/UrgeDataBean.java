/*
 * Holds a single success flag that is false by default, in the same shape as StudentRemoveDataBean
 * but as a separate type.
 */
package com.drabeto.learncenter.bean;

public class UrgeDataBean {

    private boolean isSuccess;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
