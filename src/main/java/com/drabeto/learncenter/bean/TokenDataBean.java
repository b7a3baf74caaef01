/*
 * Holds a login token and a JSESSIONID string, both null unless set reflectively.
 */
package com.drabeto.learncenter.bean;

public class TokenDataBean {

    private String loginToken;
    private String JSESSIONID;

    public String getLoginToken() {
        return loginToken;
    }

    public String getJSESSIONID() {
        return JSESSIONID;
    }
}
