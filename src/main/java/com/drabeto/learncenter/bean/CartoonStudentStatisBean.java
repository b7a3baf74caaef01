/*
 * Wraps one StudentHomeworktSatisticsBean, which holds a homework's name, start and end times and
 * accuracy, all as strings, plus a list of CartoonContructSatisticsesBean entries. No value is
 * parsed, so accuracy and times keep whatever format the producer stores.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonStudentStatisBean {

    /**
     * The field name starts with a capital letter and keeps the spelling
     * StudentHomeworktSatistics; code that looks the field up by name must match it exactly.
     */
    private StudentHomeworktSatisticsBean StudentHomeworktSatistics;

    public StudentHomeworktSatisticsBean getStudentHomeworktSatistics() {
        return StudentHomeworktSatistics;
    }

    public void setStudentHomeworktSatistics(StudentHomeworktSatisticsBean StudentHomeworktSatistics) {
        this.StudentHomeworktSatistics = StudentHomeworktSatistics;
    }

    public static class StudentHomeworktSatisticsBean {

        /**
         * Accuracy is a string, not a number, so callers must parse it before doing arithmetic; it
         * is null until set.
         */
        private String accuracy;
        private String endTime;
        private String homeworkName;
        private String startTime;
        private List<CartoonContructSatisticsesBean> homeworkContructSatisticses;

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getHomeworkName() {
            return homeworkName;
        }

        public void setHomeworkName(String homeworkName) {
            this.homeworkName = homeworkName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public List<CartoonContructSatisticsesBean> getHomeworkContructSatisticses() {
            return homeworkContructSatisticses;
        }

        public void setHomeworkContructSatisticses(List<CartoonContructSatisticsesBean> homeworkContructSatisticses) {
            this.homeworkContructSatisticses = homeworkContructSatisticses;
        }
    }
}
