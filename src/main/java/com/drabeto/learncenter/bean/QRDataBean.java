/*
 * Holds a qrcode string and its description, both null unless set reflectively.
 */
package com.drabeto.learncenter.bean;

public class QRDataBean {

    private String qrcode;
    private String description;

    public String getQrcode() {
        return qrcode;
    }

    public String getDescription() {
        return description;
    }
}
