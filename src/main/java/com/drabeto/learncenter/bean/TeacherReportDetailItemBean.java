/*
 * A flat holder for six String values describing one entry, with a getter and setter for each and
 * no checks.
 */
package com.drabeto.learncenter.bean;

public class TeacherReportDetailItemBean {

    /**
     * The count is kept as a String, so summing or numeric sorting needs parsing, and text order
     * puts "10" before "9".
     */
    private String commitCount;
    private String headImgurl;
    /**
     * A String, not a boolean, so callers must compare its text instead of testing it directly; it
     * is null when unset.
     */
    private String isNotify;
    private String rightRate;
    private String studentHomeworkId;
    private String studentName;


    public String getCommitCount() {
        return commitCount;
    }

    public void setCommitCount(String commitCount) {
        this.commitCount = commitCount;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
    }

    public String getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(String isNotify) {
        this.isNotify = isNotify;
    }

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public String getStudentHomeworkId() {
        return studentHomeworkId;
    }

    public void setStudentHomeworkId(String studentHomeworkId) {
        this.studentHomeworkId = studentHomeworkId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
