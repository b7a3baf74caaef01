/*
 * Holds one payment request string, stored and returned unchanged, and null until
 * setAppPayRequestData runs.
 */
package com.drabeto.learncenter.bean;

public class PayDataBean {


    private String AppPayRequestData;

    public String getAppPayRequestData() {
        return AppPayRequestData;
    }

    public void setAppPayRequestData(String AppPayRequestData) {
        this.AppPayRequestData = AppPayRequestData;
    }
}
