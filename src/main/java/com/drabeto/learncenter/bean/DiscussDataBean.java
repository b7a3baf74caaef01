/*
 * Wraps a list of comments, each with an avatar image URL, a nick name and content text.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class DiscussDataBean {

    private List<CommentsVOListBean> commentsVOList;

    public List<CommentsVOListBean> getCommentsVOList() {
        return commentsVOList;
    }

    /**
     * A read-only comment entry; any of its strings can be null.
     */
    public static class CommentsVOListBean {

        private String imgUrl;
        private String nickName;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }
    }
}
