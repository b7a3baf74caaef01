/*
 * Pairs a long school id with a school name, both only readable through getters.
 */
package com.drabeto.learncenter.bean;

public class SchoolAreaDeatailBean {

    private long schoolId;
    private String schoolName;

    public long getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
