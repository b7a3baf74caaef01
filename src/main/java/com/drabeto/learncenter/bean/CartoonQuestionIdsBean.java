/*
 * Holds a list of CartoonQuestionIdsItemBean entries, each pairing two ids; the list stays null
 * until setObjectQuestionIds is called.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonQuestionIdsBean {

    private List<CartoonQuestionIdsItemBean> objectQuestionIds;

    public CartoonQuestionIdsBean() { }

    public List<CartoonQuestionIdsItemBean> getObjectQuestionIds() {
        return objectQuestionIds;
    }

    public void setObjectQuestionIds(List<CartoonQuestionIdsItemBean> objectQuestionIds) {
        this.objectQuestionIds = objectQuestionIds;
    }
}
