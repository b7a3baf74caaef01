/*
 * Holds a mutable list of category entries, each a ListBean whose private fields are reached only
 * through paired getters and setters, with no validation, conversion or derived values. Every
 * accessor reads or writes its own field directly, so nothing links one field to another and a
 * caller sees exactly what was last stored.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CategoryListDataBean {

    /**
     * Stays null until setList is called, so callers iterating it must allow for null as well as
     * an empty list.
     */
    private List<ListBean> list;

    /**
     * Returns the stored list itself rather than a copy, so additions or removals made through the
     * result change this bean's contents too.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry can be created without an outer CategoryListDataBean instance;
     * each one describes a single element of the outer list.
     */
    public static class ListBean {

        /**
         * Fields typed Object accept a value of any type and are null until set, so readers must
         * check the runtime type before casting, for example with instanceof String.
         */
        private Object intro;
        private String introduce;
        private Object recordName;
        private Object recordImg;
        private Object recordIntro;
        /**
         * The int fields default to 0 when never set, so reading 0 cannot tell a stored zero apart
         * from a value that was never set.
         */
        private int recordFrom;
        private Object buyUrl;
        private Object customerId;
        private int categoryId;
        private int auditState;
        private int delFlag;
        /**
         * Times are kept as plain strings with no parsing here, so any ordering or date arithmetic
         * must convert them first.
         */
        private String createTime;
        private String modifyTime;
        private int resourceId;
        private String resourceName;
        /**
         * imgUrl and wholeImgUrl are stored separately, as are playLink and wholePlayLink; setting
         * one never updates its partner, so code that changes one must set the other itself.
         */
        private String imgUrl;
        private String wholeImgUrl;
        private String playLink;
        private String wholePlayLink;
        private int type;
        /**
         * resourceDuration and resourceDurationStr are independent fields with no setter deriving
         * one from the other, so storing 90 in resourceDuration leaves resourceDurationStr
         * unchanged until it is set as well.
         */
        private int resourceDuration;
        private String resourceDurationStr;
        private Object resourceSize;
        private int resourceLength;
        private Object resourceWidth;
        private Object resourceVOList;
        /**
         * The showResource fields sit beside the resource fields with no link between them, so an
         * entry can carry a showResourceId that differs from resourceId.
         */
        private int showResourceId;
        private String showResourceName;
        private String showResourceCoverImg;
        private String wholeShowResourceCoverImg;

        public int getShowResourceId() {
            return showResourceId;
        }

        public void setShowResourceId(int showResourceId) {
            this.showResourceId = showResourceId;
        }

        public String getShowResourceName() {
            return showResourceName;
        }

        public void setShowResourceName(String showResourceName) {
            this.showResourceName = showResourceName;
        }

        public String getShowResourceCoverImg() {
            return showResourceCoverImg;
        }

        public void setShowResourceCoverImg(String showResourceCoverImg) {
            this.showResourceCoverImg = showResourceCoverImg;
        }

        public String getWholeShowResourceCoverImg() {
            return wholeShowResourceCoverImg;
        }

        public void setWholeShowResourceCoverImg(String wholeShowResourceCoverImg) {
            this.wholeShowResourceCoverImg = wholeShowResourceCoverImg;
        }

        public Object getIntro() {
            return intro;
        }

        public void setIntro(Object intro) {
            this.intro = intro;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public Object getRecordName() {
            return recordName;
        }

        public void setRecordName(Object recordName) {
            this.recordName = recordName;
        }

        public Object getRecordImg() {
            return recordImg;
        }

        public void setRecordImg(Object recordImg) {
            this.recordImg = recordImg;
        }

        public Object getRecordIntro() {
            return recordIntro;
        }

        public void setRecordIntro(Object recordIntro) {
            this.recordIntro = recordIntro;
        }

        public int getRecordFrom() {
            return recordFrom;
        }

        public void setRecordFrom(int recordFrom) {
            this.recordFrom = recordFrom;
        }

        public Object getBuyUrl() {
            return buyUrl;
        }

        public void setBuyUrl(Object buyUrl) {
            this.buyUrl = buyUrl;
        }

        public Object getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Object customerId) {
            this.customerId = customerId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getWholeImgUrl() {
            return wholeImgUrl;
        }

        public void setWholeImgUrl(String wholeImgUrl) {
            this.wholeImgUrl = wholeImgUrl;
        }

        public String getPlayLink() {
            return playLink;
        }

        public void setPlayLink(String playLink) {
            this.playLink = playLink;
        }

        public String getWholePlayLink() {
            return wholePlayLink;
        }

        public void setWholePlayLink(String wholePlayLink) {
            this.wholePlayLink = wholePlayLink;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getResourceDuration() {
            return resourceDuration;
        }

        public void setResourceDuration(int resourceDuration) {
            this.resourceDuration = resourceDuration;
        }

        public String getResourceDurationStr() {
            return resourceDurationStr;
        }

        public void setResourceDurationStr(String resourceDurationStr) {
            this.resourceDurationStr = resourceDurationStr;
        }

        public Object getResourceSize() {
            return resourceSize;
        }

        public void setResourceSize(Object resourceSize) {
            this.resourceSize = resourceSize;
        }

        public int getResourceLength() {
            return resourceLength;
        }

        public void setResourceLength(int resourceLength) {
            this.resourceLength = resourceLength;
        }

        public Object getResourceWidth() {
            return resourceWidth;
        }

        public void setResourceWidth(Object resourceWidth) {
            this.resourceWidth = resourceWidth;
        }

        /**
         * resourceVOList is declared as Object rather than a List, so the getter returns it
         * untyped and a caller must check, for example with instanceof java.util.List, before
         * casting.
         */
        public Object getResourceVOList() {
            return resourceVOList;
        }

        public void setResourceVOList(Object resourceVOList) {
            this.resourceVOList = resourceVOList;
        }
    }
}
