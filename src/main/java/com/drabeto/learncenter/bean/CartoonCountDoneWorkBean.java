/*
 * Holds one long count as result, which is 0 when it is not set.
 */
package com.drabeto.learncenter.bean;

public class CartoonCountDoneWorkBean {

    private long result;

    public long getResult() {
        return result;
    }
}
