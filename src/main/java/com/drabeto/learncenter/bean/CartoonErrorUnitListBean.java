/*
 * Wraps a list of CartoonErrorUnitListItemBean results, returned as stored and null until set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonErrorUnitListBean {

    private List<CartoonErrorUnitListItemBean> result;

    public List<CartoonErrorUnitListItemBean> getResult() {
        return result;
    }

    public void setResult(List<CartoonErrorUnitListItemBean> result) {
        this.result = result;
    }

}
