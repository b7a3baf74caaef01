/*
 * Holds one class number as a string, which is null until it is set.
 */
package com.drabeto.learncenter.bean;

public class CreatClassDataBean {

    private String classNo;

    public String getClassNo() {
        return classNo;
    }
}
