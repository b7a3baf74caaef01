/*
 * Carries two lists for a home screen: banner items, each with a cover image, a link and a typed
 * entity reference, and tag items, each with an image and two names. No setter or constructor
 * takes values, so the fields stay null or zero unless filled reflectively, and either list may be
 * null.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class NGKBannerDataBean {

    /**
     * Each getter returns the held list itself, so every caller shares one instance.
     */
    private List<BannerListBean> bannerList;
    private List<HomeTagListBean> homeTagList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<HomeTagListBean> getHomeTagList() {
        return homeTagList;
    }

    public static class BannerListBean {

        private String coverImgUrl;
        private int frontType;
        private int entityType;
        private int entityId;
        private String linkUrl;

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public int getFrontType() {
            return frontType;
        }

        public int getEntityType() {
            return entityType;
        }

        public int getEntityId() {
            return entityId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    public static class HomeTagListBean {

        private String imgUrl;
        private String name;
        private String englishhName;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getEnglishhName() {
            return englishhName;
        }
    }
}
