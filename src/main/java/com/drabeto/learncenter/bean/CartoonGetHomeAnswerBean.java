/*
 * Wraps a list of CartoonCommitAnswerBean entries, the same type used for a single committed
 * answer.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonGetHomeAnswerBean {

    private List<CartoonCommitAnswerBean> answerResourceList;

    public List<CartoonCommitAnswerBean> getAnswerResourceList() {
        return answerResourceList;
    }
}
