/*
 * Wraps a nested result that holds one total count, kept as a string rather than a number.
 */
package com.drabeto.learncenter.bean;

public class CartoonStudentDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String totalRadishCount;

        public String getTotalRadishCount() {
            return totalRadishCount;
        }
    }
}
