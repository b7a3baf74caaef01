/*
 * Holds a total count and a list of CartoonWorkItemBean entries. The list lives in listResult, but
 * its accessors are getResult and setResult.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonWorkUnitBean {

    private int count;
    private List<CartoonWorkItemBean> listResult;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CartoonWorkItemBean> getResult() {
        return listResult;
    }

    public void setResult(List<CartoonWorkItemBean> result) {
        this.listResult = result;
    }
}
