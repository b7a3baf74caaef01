/*
 * Lists per-student entries, each with an id, a name, an image URL, a commit count and
 * nodifyState. Only nodifyState has a setter, so it is the one field callers can change after
 * loading.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonTeacherListSutendSpeakDataBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String studentId;
        private String studentName;
        private String headImgurl;
        /**
         * Stored as an int that defaults to 0, unlike the string counts kept by other beans here.
         */
        private int commitCount;
        private String nodifyState;

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getHeadImgurl() {
            return headImgurl;
        }

        public int getCommitCount() {
            return commitCount;
        }

        public String getNodifyState() {
            return nodifyState;
        }

        public void setNodifyState(String nodifyState) {
            this.nodifyState = nodifyState;
        }
    }
}
