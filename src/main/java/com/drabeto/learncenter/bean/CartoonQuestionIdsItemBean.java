/*
 * Pairs the objectQuestionId value with the studentHomeworkDoneDetailId value, both strings left
 * null until set; it is the element type of the list in CartoonQuestionIdsBean.
 */
package com.drabeto.learncenter.bean;

public class CartoonQuestionIdsItemBean {

    private String studentHomeworkDoneDetailId;
    private String objectQuestionId;

    public CartoonQuestionIdsItemBean() { }

    public String getStudentHomeworkDoneDetailId() {
        return studentHomeworkDoneDetailId;
    }

    public void setStudentHomeworkDoneDetailId(String studentHomeworkDoneDetailId) {
        this.studentHomeworkDoneDetailId = studentHomeworkDoneDetailId;
    }

    public String getObjectQuestionId() {
        return objectQuestionId;
    }

    public void setObjectQuestionId(String objectQuestionId) {
        this.objectQuestionId = objectQuestionId;
    }
}
