/*
 * Wraps one share object of image url, title, subtitle and url, all strings. The wrapper and its
 * fields have no setters, so an unset shareVO makes getShareVO return null.
 */
package com.drabeto.learncenter.bean;

public class ShareDataBean {

    private ShareVOBean shareVO;

    public ShareVOBean getShareVO() {
        return shareVO;
    }

    public static class ShareVOBean {

        private String imageUrl;
        private String title;
        private String subTitle;
        private String url;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
