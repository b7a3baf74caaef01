/*
 * Carries the details of one playable resource as plain data: an outer object wraps a single
 * DetailBean whose field names match those in MedioDataBean.DetailBean. Here many of those fields
 * are typed Object rather than String, double, long or a typed list, and there are no createTime
 * or modifyTime fields. Every accessor only reads or writes its field, so values pass through
 * unchanged and calls can come in any order. Unset objects read as null and unset ints as 0.
 */
package com.drabeto.learncenter.bean;

public class PlayVedioDataBean {


    /**
     * Null until setDetail runs, and getDetail returns that same reference, so check it before
     * reading nested fields.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Static nested type, so a DetailBean can exist and be filled in before it is attached to an
     * outer bean.
     */
    public static class DetailBean {

        private int showResourceId;
        private String showResourceName;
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
         * The numeric duration and its text form resourceDurationStr are separate fields, and
         * nothing here keeps them in step.
         */
        private int resourceDuration;
        private String resourceDurationStr;
        /**
         * Object-typed fields such as resourceSize and resourceWidth hold whatever instance was
         * assigned. A reader must test the runtime type before casting, or the cast can throw
         * ClassCastException.
         */
        private Object resourceSize;
        /**
         * resourceLength is an int while resourceWidth is an Object, so the two dimensions have to
         * be read differently.
         */
        private int resourceLength;
        private Object resourceWidth;
        /**
         * Unlike MedioDataBean.DetailBean, this list has no element type. getResourceVOList
         * returns it as Object, so a caller must cast it to a List and then cast each element.
         */
        private Object resourceVOList;
        private String introduce;
        /**
         * recordName, recordImg and recordIntro are Object, so they need a cast or String.valueOf
         * to be used as text. String.valueOf turns null into the text "null".
         */
        private Object recordName;
        private Object recordImg;
        private Object recordIntro;
        private int recordFrom;
        private Object buyUrl;
        /**
         * customerId is an Object here but a long in MedioDataBean.DetailBean, so copying between
         * the two beans needs an explicit conversion.
         */
        private Object customerId;
        private int categoryId;
        /**
         * auditState and delFlag are plain ints stored as given. No range is checked, so any int
         * is accepted.
         */
        private int auditState;
        private int delFlag;
        /**
         * intro is an Object while introduce is a String, and the two are independent fields.
         */
        private Object intro;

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

        public Object getResourceVOList() {
            return resourceVOList;
        }

        public void setResourceVOList(Object resourceVOList) {
            this.resourceVOList = resourceVOList;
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

        public Object getIntro() {
            return intro;
        }

        public void setIntro(Object intro) {
            this.intro = intro;
        }
    }
}
