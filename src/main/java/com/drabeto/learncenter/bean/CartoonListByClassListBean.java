/*
 * Wraps a list of CartoonListByClassItemBean results, returned as stored and null until set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonListByClassListBean {

    private List<CartoonListByClassItemBean> result;

    public List<CartoonListByClassItemBean> getResult() {
        return result;
    }

    public void setResult(List<CartoonListByClassItemBean> result) {
        this.result = result;
    }

}
