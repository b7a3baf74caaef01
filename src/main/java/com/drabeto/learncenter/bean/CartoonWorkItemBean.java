/*
 * Holds one homework entry: package id and name, lesson and unit names, end time, radish count
 * text, and two int state fields, state and homeworkState. Ids are longs. Unset ints and longs
 * read as 0, and unset strings as null.
 */
package com.drabeto.learncenter.bean;

public class CartoonWorkItemBean {

    private String endTime;
    private long homePackageId;
    private String homePackageName;
    private String lessonName;
    /**
     * state and homeworkState are separate ints with no meanings defined here; both default to 0.
     */
    private int state;
    private long studentHomeworkId;
    private String unitName;
    /**
     * The radish count is kept as a string, unlike the double count in CartoonTurnipBillBoardBean.
     */
    private String radishCount;
    private int homeworkState;

    public String getRadishCount() {
        return radishCount;
    }

    public void setRadishCount(String radishCount) {
        this.radishCount = radishCount;
    }

    /**
     * Takes a long and stores it unchanged.
     */
    public void setStudentHomeworkId(long studentHomeworkId) {
        this.studentHomeworkId = studentHomeworkId;
    }

    public int getHomeworkState() {
        return homeworkState;
    }

    public void setHomeworkState(int homeworkState) {
        this.homeworkState = homeworkState;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getHomePackageId() {
        return homePackageId;
    }

    public void setHomePackageId(long homePackageId) {
        this.homePackageId = homePackageId;
    }

    public String getHomePackageName() {
        return homePackageName;
    }

    public void setHomePackageName(String homePackageName) {
        this.homePackageName = homePackageName;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getStudentHomeworkId() {
        return studentHomeworkId;
    }

    /**
     * Overload taking an int. The value widens to long, so ids above 2147483647 can only be set
     * through the long version.
     */
    public void setStudentHomeworkId(int studentHomeworkId) {
        this.studentHomeworkId = studentHomeworkId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
