/*
 * Holds a teacher's id, name, image url, status and mobile, all strings. Every field except mobile
 * has a setter, so instances can be built or edited in code, while mobile stays null unless set
 * reflectively.
 */
package com.drabeto.learncenter.bean;

public class TeachersBean {

    private String id;
    private String name;
    private String imageUrl;
    private String status;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }
}
