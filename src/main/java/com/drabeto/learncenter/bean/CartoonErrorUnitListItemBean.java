/*
 * Plain holder for one entry in a unit list: a home package ID and name, a student homework ID,
 * and a unit ID and name, all kept as strings with one getter and one setter each and no checks.
 */
package com.drabeto.learncenter.bean;

public class CartoonErrorUnitListItemBean {
    /**
     * homePackageId : string
     * homePackageName : string
     * studentHomeworkId : string
     * unitId : string
     * unitName : string
     */

    private String homePackageId;
    /**
     * Names are stored exactly as given; nothing here trims or validates them.
     */
    private String homePackageName;
    /**
     * IDs are strings, so comparing two entries needs equals rather than ==.
     */
    private String studentHomeworkId;
    private String unitId;
    private String unitName;

    public String getHomePackageId() {
        return homePackageId;
    }

    public void setHomePackageId(String homePackageId) {
        this.homePackageId = homePackageId;
    }

    public String getHomePackageName() {
        return homePackageName;
    }

    public void setHomePackageName(String homePackageName) {
        this.homePackageName = homePackageName;
    }

    public String getStudentHomeworkId() {
        return studentHomeworkId;
    }

    public void setStudentHomeworkId(String studentHomeworkId) {
        this.studentHomeworkId = studentHomeworkId;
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
