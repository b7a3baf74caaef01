/*
 * Holds a media resource's details as plain data. An outer object wraps one DetailBean, which
 * carries identifiers, names, image and play links, sizes, audit and delete flags, timestamps as
 * text, and a list of ResourceVOListBean entries. No method computes or checks anything: each
 * getter returns the field as last set, and each setter overwrites it. Values go in through
 * setters and come out through getters, so the order of calls is free. Primitive fields start at 0
 * and object fields at null until they are set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class MedioDataBean {


    /**
     * Null until setDetail is called, and getDetail hands back that same reference, so callers
     * must check for null before reading any nested value.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Static nested type, so it can be created without an outer MedioDataBean and attached later
     * through setDetail.
     */
    public static class DetailBean {

        /**
         * The int fields below default to 0, so a zero read back cannot be told apart from a value
         * that was never set.
         */
        private int showResourceId;
        private String showResourceName;
        /**
         * Each image or link is held twice, once plain and once with "whole" in its name. The two
         * are separate fields, and setting one never updates the other.
         */
        private String showResourceCoverImg;
        private String wholeShowResourceCoverImg;
        private int resourceId;
        private String resourceName;
        private String imgUrl;
        private String wholeImgUrl;
        private String playLink;
        private String wholePlayLink;
        private int type;
        /**
         * resourceDuration and resourceDurationStr are stored independently. Nothing here derives
         * the text from the number, so a caller that sets one has to set the other to keep them
         * consistent.
         */
        private int resourceDuration;
        private String resourceDurationStr;
        /**
         * Stored as a double, so fractional sizes keep their fraction.
         * PlayVedioDataBean.DetailBean holds the same name as an untyped Object instead.
         */
        private double resourceSize;
        private int resourceLength;
        private int resourceWidth;
        private String introduce;
        private String recordName;
        private String recordImg;
        private String recordIntro;
        private int recordFrom;
        private String buyUrl;
        /**
         * A long, unlike the int identifiers around it, so values above 2147483647 fit without
         * overflowing.
         */
        private long customerId;
        private int categoryId;
        private int auditState;
        private int delFlag;
        /**
         * Both timestamps are kept as raw strings with no parsing or format check here, so any
         * comparison or display code has to parse them itself.
         */
        private String createTime;
        private String modifyTime;
        private String intro;
        /**
         * Null until set, and it may also be set to an empty list, so readers should handle both
         * cases before iterating.
         */
        private List<ResourceVOListBean> resourceVOList;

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



        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public String getRecordImg() {
            return recordImg;
        }

        public void setRecordImg(String recordImg) {
            this.recordImg = recordImg;
        }

        public String getRecordIntro() {
            return recordIntro;
        }

        public void setRecordIntro(String recordIntro) {
            this.recordIntro = recordIntro;
        }

        public int getRecordFrom() {
            return recordFrom;
        }

        public void setRecordFrom(int recordFrom) {
            this.recordFrom = recordFrom;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public void setBuyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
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

        public double getResourceSize() {
            return resourceSize;
        }

        public void setResourceSize(double resourceSize) {
            this.resourceSize = resourceSize;
        }

        public int getResourceLength() {
            return resourceLength;
        }

        public void setResourceLength(int resourceLength) {
            this.resourceLength = resourceLength;
        }

        public int getResourceWidth() {
            return resourceWidth;
        }

        public void setResourceWidth(int resourceWidth) {
            this.resourceWidth = resourceWidth;
        }

        public List<ResourceVOListBean> getResourceVOList() {
            return resourceVOList;
        }

        /**
         * Stores the caller's list reference directly with no copy, so later changes to that list
         * through either reference show up in this bean.
         */
        public void setResourceVOList(List<ResourceVOListBean> resourceVOList) {
            this.resourceVOList = resourceVOList;
        }

        /**
         * One entry of resourceVOList. It is also static, so entries can be built on their own and
         * added to the list afterwards.
         */
        public static class ResourceVOListBean {

            /**
             * The Object-typed fields (id, recordFrom, customerId, resourceDuration, praiseNums)
             * accept any value. Callers must check the runtime type before casting, since a wrong
             * cast throws ClassCastException.
             */
            private Object id;
            private String name;
            private String coverImg;
            private String wholeCoverImg;
            private Object recordFrom;
            private Object customerId;
            /**
             * Unlike the Object fields around it, resourceId is a primitive int and reads 0 when
             * unset.
             */
            private int resourceId;
            private String createTimeFormat;
            private String playLink;
            private String wholePlayLink;
            private Object resourceDuration;
            /**
             * Its accessors are spelled getRDurationFormat and setRDurationFormat, with an
             * upper-case R, while the field itself starts lower-case.
             */
            private String rDurationFormat;
            /**
             * Stored as Object here, while PraiseDataBean.MPraiseVOBean keeps praiseNums as a
             * String, so code moving counts between the two must convert explicitly.
             */
            private Object praiseNums;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getWholeCoverImg() {
                return wholeCoverImg;
            }

            public void setWholeCoverImg(String wholeCoverImg) {
                this.wholeCoverImg = wholeCoverImg;
            }

            public Object getRecordFrom() {
                return recordFrom;
            }

            public void setRecordFrom(Object recordFrom) {
                this.recordFrom = recordFrom;
            }

            public Object getCustomerId() {
                return customerId;
            }

            public void setCustomerId(Object customerId) {
                this.customerId = customerId;
            }

            public int getResourceId() {
                return resourceId;
            }

            public void setResourceId(int resourceId) {
                this.resourceId = resourceId;
            }

            public String getCreateTimeFormat() {
                return createTimeFormat;
            }

            public void setCreateTimeFormat(String createTimeFormat) {
                this.createTimeFormat = createTimeFormat;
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

            public Object getResourceDuration() {
                return resourceDuration;
            }

            public void setResourceDuration(Object resourceDuration) {
                this.resourceDuration = resourceDuration;
            }

            public String getRDurationFormat() {
                return rDurationFormat;
            }

            public void setRDurationFormat(String rDurationFormat) {
                this.rDurationFormat = rDurationFormat;
            }

            public Object getPraiseNums() {
                return praiseNums;
            }

            public void setPraiseNums(Object praiseNums) {
                this.praiseNums = praiseNums;
            }
        }
    }
}
