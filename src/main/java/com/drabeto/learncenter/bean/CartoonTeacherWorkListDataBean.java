/*
 * Carries a count and a list of homework package rows. Each row has a package id and name, lesson
 * and unit names, an end time, commit and total counts, and a week number. Every field except the
 * outer count is a string, so this class does no date or number handling.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonTeacherWorkListDataBean {

    /**
     * The int count defaults to 0. It is stored apart from the list, and nothing in this class
     * ties it to the list size.
     */
    private int count;
    private List<ResultBean> result;

    public int getCount() {
        return count;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String homeworkPackageId;
        private String homeworkPackageName;
        private String lessonName;
        private String unitName;
        private String endTime;
        private String commitCount;
        private String totalCount;
        private String weekNum;

        public String getHomeworkPackageId() {
            return homeworkPackageId;
        }

        public String getHomeworkPackageName() {
            return homeworkPackageName;
        }

        public String getLessonName() {
            return lessonName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCommitCount() {
            return commitCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getWeekNum() {
            return weekNum;
        }
    }
}
