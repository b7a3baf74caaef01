/*
 * Plain holder for one construct's statistics within a homework: its ID and name, the homework ID,
 * right, wrong and total counts, a schedule value, and the question IDs involved. Each field is
 * null until set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonContructSatisticsesBean {
    /**
     * constructId : string
     * constructName : string
     * homeworkId : string
     * rightNums : string
     * schedule : string
     * totalNums : string
     * wrongNums : string
     */

    private String constructId;
    private String constructName;
    private String homeworkId;
    /**
     * Counts are held as text, so right "3" and wrong "2" must be parsed to ints before they can
     * be added to give 5.
     */
    private String rightNums;
    private String schedule;
    private String totalNums;
    private String wrongNums;
    /**
     * Unlike the string fields listed above, question IDs are numeric Longs; the list stays null
     * until set and is stored as given.
     */
    private List<Long> questionIds;

    public String getConstructId() {
        return constructId;
    }

    public void setConstructId(String constructId) {
        this.constructId = constructId;
    }

    public String getConstructName() {
        return constructName;
    }

    public void setConstructName(String constructName) {
        this.constructName = constructName;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getRightNums() {
        return rightNums;
    }

    public void setRightNums(String rightNums) {
        this.rightNums = rightNums;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getTotalNums() {
        return totalNums;
    }

    public void setTotalNums(String totalNums) {
        this.totalNums = totalNums;
    }

    public String getWrongNums() {
        return wrongNums;
    }

    public void setWrongNums(String wrongNums) {
        this.wrongNums = wrongNums;
    }

    public List<Long> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<Long> questionIds) {
        this.questionIds = questionIds;
    }
}
