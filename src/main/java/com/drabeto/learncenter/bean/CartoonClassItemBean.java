/*
 * Pairs a class id with a class name, both read-only strings.
 */
package com.drabeto.learncenter.bean;

public class CartoonClassItemBean {

    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
