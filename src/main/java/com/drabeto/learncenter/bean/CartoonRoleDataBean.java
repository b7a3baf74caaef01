/*
 * Holds a single string id, which is read-only and null by default.
 */
package com.drabeto.learncenter.bean;

public class CartoonRoleDataBean {

    private String id;

    public String getId() {
        return id;
    }
}
