/*
 * Holds one result object with a select result code, a long school id and a school name; nothing
 * here sets them, so they keep their defaults unless filled reflectively.
 */
package com.drabeto.learncenter.bean;

public class MySchoolDetailDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int selectResult;
        private long schoolId;
        private String schoolName;

        public int getSelectResult() {
            return selectResult;
        }

        public long getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
