/*
 * Holds the caller's own radish count as a double and a list of CartoonTurnipBillBoardItemBean
 * rows. The count defaults to 0.0 when never set, while the list stays null.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonTurnipBillBoardBean {

    private double myselfRadishCount;
    private List<CartoonTurnipBillBoardItemBean> studentRadishVOS;

    public double getMyselfRadishCount() {
        return myselfRadishCount;
    }

    public void setMyselfRadishCount(double myselfRadishCount) {
        this.myselfRadishCount = myselfRadishCount;
    }

    public List<CartoonTurnipBillBoardItemBean> getStudentRadishVOS() {
        return studentRadishVOS;
    }

    public void setStudentRadishVOS(List<CartoonTurnipBillBoardItemBean> studentRadishVOS) {
        this.studentRadishVOS = studentRadishVOS;
    }

}
