/*
 * A report nested two levels deep: a result that wraps a list of per-student statistic rows. Each
 * row holds four counts plus the student's name and image URL, all as strings. Callers must parse
 * the counts before summing or comparing them.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonTeacherReportDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<StatisticListBean> statisticList;

        public List<StatisticListBean> getStatisticList() {
            return statisticList;
        }

        public static class StatisticListBean {

            /**
             * The counts are strings, so a missing value reads back as null, not 0.
             */
            private String dailyCount;
            private String expandCount;
            private String pictureCount;
            private String errorCount;
            private String studentImgurl;
            private String studentName;

            public String getDailyCount() {
                return dailyCount;
            }

            public String getExpandCount() {
                return expandCount;
            }

            public String getPictureCount() {
                return pictureCount;
            }

            public String getErrorCount() {
                return errorCount;
            }

            public String getStudentImgurl() {
                return studentImgurl;
            }

            public String getStudentName() {
                return studentName;
            }
        }
    }
}
