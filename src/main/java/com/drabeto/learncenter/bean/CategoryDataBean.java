/*
 * A tree node for categories, holding a name, an int id, an int type, a selection flag and child
 * nodes of the same type.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CategoryDataBean {

    private String name;
    private int id;
    private int type;
    private boolean slect;
    /**
     * The children share this type, so nesting can go to any depth, and a leaf has a null list
     * unless one is set. The setter stores the given list itself, so later changes to that list
     * show through the getter.
     */
    private List<CategoryDataBean> categoryDataBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSlect() {
        return slect;
    }

    public void setSlect(boolean slect) {
        this.slect = slect;
    }

    public List<CategoryDataBean> getCategoryDataBeans() {
        return categoryDataBeans;
    }

    public void setCategoryDataBeans(List<CategoryDataBean> categoryDataBeans) {
        this.categoryDataBeans = categoryDataBeans;
    }
}
