/*
 * Wraps a list of TeachersBean entries, which is null if it was never set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonTeacherDetailDataBean {

    private List<TeachersBean> teachers;

    public List<TeachersBean> getTeachers() {
        return teachers;
    }
}
