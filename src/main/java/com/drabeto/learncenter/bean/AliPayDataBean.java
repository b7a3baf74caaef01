/*
 * Holds one string of payment request data, read and written through a single getter and setter
 * pair.
 */
package com.drabeto.learncenter.bean;

public class AliPayDataBean {
    private String AppPayRequestData;                         //支付请求数据

    public String getAppPayRequestData(){
        return AppPayRequestData;
    }

    public void setAppPayRequestData(String AppPayRequestData){
        this.AppPayRequestData = AppPayRequestData;
    }
}
