/*
 * Wraps a recommend list whose entries pair display data (show type, name, view count, statistic
 * text, cover image) with a link and a typed entity reference. Without setters or constructors the
 * fields keep their defaults, null for strings and 0 for numbers, unless set reflectively.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class NGKListDataBean {

    /**
     * Null when nothing set it; the getter hands out this same list instance.
     */
    private List<RecommendListBean> recommendList;

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public static class RecommendListBean {

        private int showType;
        private String name;
        private int pageViewNums;
        private String statisticString;
        private String coverImgUrl;
        private int frontType;
        private int entityType;
        private int entityId;
        private String linkUrl;

        public int getShowType() {
            return showType;
        }

        public String getName() {
            return name;
        }

        public int getPageViewNums() {
            return pageViewNums;
        }

        public String getStatisticString() {
            return statisticString;
        }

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
}
