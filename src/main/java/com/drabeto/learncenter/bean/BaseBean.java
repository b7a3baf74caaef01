/*
 * Generic wrapper pairing a payload of any type T with an InfoBean; both stay null until their
 * setters are called.
 */
package com.drabeto.learncenter.bean;

public class BaseBean<T> {

    private T data;                                //数据
    private InfoBean info;                         //信息

    public T getData() {
        return data;
    }

    public void setData(T dataBean) {
        this.data = dataBean;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }
}
