/*
 * Holds one int result, which is 0 when nothing sets it.
 */
package com.drabeto.learncenter.bean;

public class SetNameDataBean {

    private int result;

    public int getResult() {
        return result;
    }
}
