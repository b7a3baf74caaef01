/*
 * One ranking row: an image URL, a student name, a class name and a count held as a string, all
 * read-only.
 */
package com.drabeto.learncenter.bean;

public class CartoonTurnipBillBoardItemBean {

    private String customerImgurl;
    private String studentName;
    private String className;
    private String radishCount;

    public String getCustomerImgurl() {
        return customerImgurl;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassName() {
        return className;
    }

    public String getRadishCount() {
        return radishCount;
    }
}
