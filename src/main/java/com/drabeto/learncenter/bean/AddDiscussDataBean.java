/*
 * Holds one integer result that is only read through its getter, so it stays 0 unless something
 * outside this class fills it.
 */
package com.drabeto.learncenter.bean;

public class AddDiscussDataBean {

    private int result;

    public int getResult() {
        return result;
    }
}
