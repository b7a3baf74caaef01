/*
 * Holds one unparsed string, unCorrectNums; callers convert it before any numeric use.
 */
package com.drabeto.learncenter.bean;

public class CartoonUnCoorectBean {

    private String unCorrectNums;

    public String getUnCorrectNums() {
        return unCorrectNums;
    }

    public void setUnCorrectNums(String unCorrectNums) {
        this.unCorrectNums = unCorrectNums;
    }
}
