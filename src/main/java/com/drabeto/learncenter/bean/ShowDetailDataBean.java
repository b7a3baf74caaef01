/*
 * Holds one record in a nested DetailBean, reached through getDetail and setDetail. Neither class
 * checks, converts or derives anything, so each getter returns exactly the value last passed to
 * its setter. The get/set pairs follow JavaBean naming, so tools that map by property name can
 * fill the object. Instances share no state, and no call order is required beyond setting a value
 * before reading it.
 */
package com.drabeto.learncenter.bean;

public class ShowDetailDataBean {

    /**
     * Stays null until setDetail is called, so calling getDetail().getShowResourceName() on a
     * freshly built bean throws NullPointerException.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Static nested, so a DetailBean can be created and filled on its own and then handed to the
     * outer bean through setDetail.
     */
    public static class DetailBean {
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0; the
         * other int fields behave the same way.
         */
        private int showResourceId;
        /**
         * String fields read as null until set.
         */
        private String showResourceName;
        private String showResourceCoverImg;
        /**
         * Stored apart from showResourceCoverImg; setting one never updates the other, so the two
         * can disagree.
         */
        private String wholeShowResourceCoverImg;
        /**
         * intro and introduce are two separate fields with their own accessors, and neither is
         * filled from the other.
         */
        private String intro;
        private String introduce;
        /**
         * Declared as Object, so a stored value comes back untyped; callers must check it with
         * instanceof and cast it, and a wrong cast throws ClassCastException at runtime. The other
         * Object fields work the same way.
         */
        private Object recordName;
        private Object recordImg;
        private Object recordIntro;
        private int recordFrom;
        private Object buyUrl;
        private Object officialShowResourceId;
        private Object customerId;
        private int categoryId;
        private int auditState;
        private int delFlag;
        /**
         * Separate from showResourceId; the two ints are never compared or synchronised here.
         */
        private int resourceId;
        private String resourceName;
        private String imgUrl;
        /**
         * Held independently of imgUrl, in the same way that wholePlayLink is held independently
         * of playLink.
         */
        private String wholeImgUrl;
        private String playLink;
        private String wholePlayLink;
        private int type;
        private int resourceDuration;
        /**
         * Not derived from resourceDuration: setting the int leaves this String unchanged, so
         * callers that change one must also set the other themselves.
         */
        private String resourceDurationStr;
        /**
         * A double, so fractional sizes are kept; it reads as 0.0 when unset.
         */
        private double resourceSize;
        private Object resourceLength;
        private Object resourceWidth;
        /**
         * Typed as Object rather than List, so iterating over it needs a cast to the collection
         * type it actually holds.
         */
        private Object resourceVOList;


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

        public Object getOfficialShowResourceId() {
            return officialShowResourceId;
        }

        public void setOfficialShowResourceId(Object officialShowResourceId) {
            this.officialShowResourceId = officialShowResourceId;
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

        public Object getResourceLength() {
            return resourceLength;
        }

        public void setResourceLength(Object resourceLength) {
            this.resourceLength = resourceLength;
        }

        public Object getResourceWidth() {
            return resourceWidth;
        }

        public void setResourceWidth(Object resourceWidth) {
            this.resourceWidth = resourceWidth;
        }

        /**
         * Returns the stored reference itself, not a copy, so changes to a mutable object obtained
         * here also show in this bean.
         */
        public Object getResourceVOList() {
            return resourceVOList;
        }

        public void setResourceVOList(Object resourceVOList) {
            this.resourceVOList = resourceVOList;
        }
    }
}
