/*
 * Wraps a nested result that holds the joined class id and name. getResult returns null when no
 * result was set, so callers must check it before reading the name.
 */
package com.drabeto.learncenter.bean;

public class CartoonJoinClassResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String classId;
        private String className;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }
    }
}
