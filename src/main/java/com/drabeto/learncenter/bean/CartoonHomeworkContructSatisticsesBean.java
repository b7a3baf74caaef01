/*
 * Per-construct summary: a construct id and name, a total, and the ids of the questions that
 * belong to the construct.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonHomeworkContructSatisticsesBean {

    private String constructId;
    private String constructName;
    /**
     * The total is stored as a string, so callers must parse it before any arithmetic; it is null
     * if it was never set.
     */
    private String totalNums;
    private List<String> questionIds;

    public String getConstructId() {
        return constructId;
    }

    public String getConstructName() {
        return constructName;
    }

    public String getTotalNums() {
        return totalNums;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }
}
