/*
 * Wraps one list of TeacherReportDetailItemBean, which stays null, not empty, until setResult is
 * called.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class TeacherReportDetailListBean {
    private List<TeacherReportDetailItemBean> result;

    public List<TeacherReportDetailItemBean> getResult() {
        return result;
    }

    public void setResult(List<TeacherReportDetailItemBean> result) {
        this.result = result;
    }
}
