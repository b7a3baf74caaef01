/*
 * Lists recommended show resources, each with an int id, a name, a cover image, a duration as
 * text, view and praise counts, and two play links. entityType and frontType are Strings here,
 * while the other list beans hold them as ints. No setters exist, so unset strings are null and
 * counts are 0.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class ShowVideoOrAudioDataBean {

    private List<RecommendListBean> recommendList;

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public static class RecommendListBean {

        private int showResourceId;
        private String showResourceName;
        private String wholeShowResourceCoverImg;
        /**
         * The duration arrives as text and is returned unchanged; nothing here parses it.
         */
        private String resourceDurationStr;
        private int pagevies;
        private int praise;
        private String entityType;
        private String frontType;
        private String wholePlayLink;
        private String playLink;

        public int getShowResourceId() {
            return showResourceId;
        }

        public String getShowResourceName() {
            return showResourceName;
        }

        public String getWholeShowResourceCoverImg() {
            return wholeShowResourceCoverImg;
        }

        public String getResourceDurationStr() {
            return resourceDurationStr;
        }

        public int getPagevies() {
            return pagevies;
        }

        public int getPraise() {
            return praise;
        }

        public String getEntityType() {
            return entityType;
        }

        public String getFrontType() {
            return frontType;
        }

        public String getWholePlayLink() {
            return wholePlayLink;
        }

        public String getPlayLink() {
            return playLink;
        }
    }
}
