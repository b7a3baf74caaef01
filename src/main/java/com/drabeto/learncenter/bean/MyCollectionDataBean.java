/*
 * Wraps collected items, each with an image URL, a title and an intro, all read-only strings that
 * stay null until filled.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class MyCollectionDataBean {

    private List<CollectionVOListBean> collectionVOList;

    public List<CollectionVOListBean> getCollectionVOList() {
        return collectionVOList;
    }

    public static class CollectionVOListBean {

        private String imgUrl;
        private String title;
        private String intro;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }
    }
}
