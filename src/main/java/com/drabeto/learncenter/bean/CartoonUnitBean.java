/*
 * A mutable unit with a string id and a string name. Both fields have setters, so callers can
 * build and change instances directly.
 */
package com.drabeto.learncenter.bean;

public class CartoonUnitBean {

    private String unitId;
    private String unitName;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
