/*
 * A status reply made of an ok flag, an error code and a message; ok defaults to false when it is
 * not set.
 */
package com.drabeto.learncenter.bean;

public class InfoBean {

    private boolean ok;
    private String errorCode;
    private String message;

    public boolean isOk() {
        return ok;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
