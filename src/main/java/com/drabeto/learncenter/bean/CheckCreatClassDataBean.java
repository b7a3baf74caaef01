/*
 * Holds one boolean flag, false until set, read through isCreate and written through setCreate.
 */
package com.drabeto.learncenter.bean;

public class CheckCreatClassDataBean {

    private boolean isCreate;

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }
}
