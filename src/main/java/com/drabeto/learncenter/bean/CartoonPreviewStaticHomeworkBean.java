/*
 * Wraps a result that holds lesson and unit names plus a list of per-construct statistics, each
 * one a CartoonHomeworkContructSatisticsesBean.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonPreviewStaticHomeworkBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String lessonName;
        private String unitName;
        /**
         * Null until it is set; the getter hands the stored list out directly, so callers must
         * check it before looping.
         */
        private List<CartoonHomeworkContructSatisticsesBean> homeworkContructSatisticses;

        public String getLessonName() {
            return lessonName;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<CartoonHomeworkContructSatisticsesBean> getHomeworkContructSatisticses() {
            return homeworkContructSatisticses;
        }
    }
}
