/*
 * Holds a key's upper and lower values plus an isLower flag that defaults to false; the flag is
 * stored separately and does not pick either value by itself.
 */
package com.drabeto.learncenter.bean;

public class CartoonKeyBean {
    private String upperValue;
    private String lowerValue;
    private boolean isLower;

    public String getUpperValue() {
        return upperValue;
    }

    public void setUpperValue(String upperValue) {
        this.upperValue = upperValue;
    }

    public String getLowerValue() {
        return lowerValue;
    }

    public void setLowerValue(String lowerValue) {
        this.lowerValue = lowerValue;
    }

    public boolean isLower() {
        return isLower;
    }

    public void setLower(boolean lower) {
        isLower = lower;
    }
}
