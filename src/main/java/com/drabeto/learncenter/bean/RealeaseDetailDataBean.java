/*
 * Wraps one CartoonStudentSubjectiveDataBean in a result field, which is null until setResult is
 * called, with no further logic.
 */
package com.drabeto.learncenter.bean;

public class RealeaseDetailDataBean {

    private CartoonStudentSubjectiveDataBean result;


    public CartoonStudentSubjectiveDataBean getResult() {
        return result;
    }

    public void setResult(CartoonStudentSubjectiveDataBean result) {
        this.result = result;
    }

}
