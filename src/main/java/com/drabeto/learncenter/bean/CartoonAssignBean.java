/*
 * Carries one homework package ID as a string, null until set, through a plain getter and setter.
 */
package com.drabeto.learncenter.bean;

public class CartoonAssignBean {

    /**
     * homeworkPackageId : string
     */

    private String homeworkPackageId;

    public String getHomeworkPackageId() {
        return homeworkPackageId;
    }

    public void setHomeworkPackageId(String homeworkPackageId) {
        this.homeworkPackageId = homeworkPackageId;
    }
}
