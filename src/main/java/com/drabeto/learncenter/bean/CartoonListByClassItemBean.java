/*
 * Plain holder for one homework package in a class listing: package ID and name, a lock value,
 * unit ID and name, plus an isChecked flag.
 */
package com.drabeto.learncenter.bean;

public class CartoonListByClassItemBean {
    /**
     * homeworkPackageId : string
     * homeworkPackageName : string
     * isLock : string
     * unitId : string
     * unitName : string
     */

    private String homeworkPackageId;
    private String homeworkPackageName;
    /**
     * The lock value is a string, not a boolean, so callers must compare its text; it is null
     * until set.
     */
    private String isLock;
    private String unitId;
    private String unitName;
    /**
     * isChecked is not among the fields listed in the comment above and defaults to false; its
     * accessors are isChecked and setChecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getHomeworkPackageId() {
        return homeworkPackageId;
    }

    public void setHomeworkPackageId(String homeworkPackageId) {
        this.homeworkPackageId = homeworkPackageId;
    }

    public String getHomeworkPackageName() {
        return homeworkPackageName;
    }

    public void setHomeworkPackageName(String homeworkPackageName) {
        this.homeworkPackageName = homeworkPackageName;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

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
