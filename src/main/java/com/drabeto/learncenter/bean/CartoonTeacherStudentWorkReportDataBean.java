/*
 * Models a weekly class report: one ResultBean with class id and name, week number, start and end
 * days, and a list of StatisticListBean rows keyed by studentId. Each row holds a student's id,
 * name and image URL, several counts, a working rate and an EvaluateVOBean. Every value is an
 * unparsed string, and every field, list or nested object is null until set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonTeacherStudentWorkReportDataBean {

    /**
     * Top-level holder. getResult returns null until setResult is called, so callers reach the
     * nested data only after a null check.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String classId;
        private String className;
        /**
         * The week bounds and week number are strings, and nothing checks that weekStartDay comes
         * before weekEndDay or that weekNum matches them.
         */
        private String weekEndDay;
        private String weekNum;
        private String weekStartDay;
        /**
         * Rows keep the order they were set in; nothing sorts them or removes duplicates by
         * studentId.
         */
        private List<StatisticListBean> statisticList;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getWeekEndDay() {
            return weekEndDay;
        }

        public void setWeekEndDay(String weekEndDay) {
            this.weekEndDay = weekEndDay;
        }

        public String getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(String weekNum) {
            this.weekNum = weekNum;
        }

        public String getWeekStartDay() {
            return weekStartDay;
        }

        public void setWeekStartDay(String weekStartDay) {
            this.weekStartDay = weekStartDay;
        }

        public List<StatisticListBean> getStatisticList() {
            return statisticList;
        }

        public void setStatisticList(List<StatisticListBean> statisticList) {
            this.statisticList = statisticList;
        }

        public static class StatisticListBean {

            /**
             * The count fields dailyCount, errorCount, expandCount and pictureCount are strings,
             * so summing them, for example 3 and 4 into 7, needs parsing first; string
             * concatenation would give 34.
             */
            private String dailyCount;
            private String errorCount;
            private EvaluateVOBean evaluateVO;
            private String expandCount;
            private String pictureCount;
            private String studentId;
            private String studentImgurl;
            private String studentName;
            /**
             * The working rate is a string, and its scale, fraction or percent, is not fixed here,
             * so format it as the producer sent it.
             */
            private String workingRate;

            public String getDailyCount() {
                return dailyCount;
            }

            public void setDailyCount(String dailyCount) {
                this.dailyCount = dailyCount;
            }

            public String getErrorCount() {
                return errorCount;
            }

            public void setErrorCount(String errorCount) {
                this.errorCount = errorCount;
            }

            public EvaluateVOBean getEvaluateVO() {
                return evaluateVO;
            }

            public void setEvaluateVO(EvaluateVOBean evaluateVO) {
                this.evaluateVO = evaluateVO;
            }

            public String getExpandCount() {
                return expandCount;
            }

            public void setExpandCount(String expandCount) {
                this.expandCount = expandCount;
            }

            public String getPictureCount() {
                return pictureCount;
            }

            public void setPictureCount(String pictureCount) {
                this.pictureCount = pictureCount;
            }

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public String getStudentImgurl() {
                return studentImgurl;
            }

            public void setStudentImgurl(String studentImgurl) {
                this.studentImgurl = studentImgurl;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getWorkingRate() {
                return workingRate;
            }

            public void setWorkingRate(String workingRate) {
                this.workingRate = workingRate;
            }

            /**
             * Has no fields, so an evaluateVO object carries no data of its own; only whether it
             * is null or present can be observed.
             */
            public static class EvaluateVOBean {
            }
        }
    }
}
