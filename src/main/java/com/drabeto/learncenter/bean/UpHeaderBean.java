/*
 * Pairs an int result code with an image URL string; the int reads 0 and the URL reads null until
 * set.
 */
package com.drabeto.learncenter.bean;

public class UpHeaderBean {

    private int updateImgResult;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getUpdateImgResult() {
        return updateImgResult;
    }

    public void setUpdateImgResult(int updateImgResult) {
        this.updateImgResult = updateImgResult;
    }


}
