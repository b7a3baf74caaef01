/*
 * Wraps a list of CartoonContructSatisticsesBean entries; the field name starts with a capital
 * letter, and the setter assigns it without this because the parameter differs in case.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonErrorKindsBean {
    private List<CartoonContructSatisticsesBean> HomeworkContructSatistics;

    public List<CartoonContructSatisticsesBean> getHomeworkContructSatistics() {
        return HomeworkContructSatistics;
    }

    public void setHomeworkContructSatistics(List<CartoonContructSatisticsesBean> homeworkContructSatistics) {
        HomeworkContructSatistics = homeworkContructSatistics;
    }

}
