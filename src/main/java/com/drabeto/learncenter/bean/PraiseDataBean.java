/*
 * Holds a praise response: a result string plus an MPraiseVOBean with an entity id, a praise count
 * and an int flag. The accessors only store and return values and check nothing.
 */
package com.drabeto.learncenter.bean;

public class PraiseDataBean {


    private String result;
    private MPraiseVOBean mPraiseVO;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public MPraiseVOBean getMPraiseVO() {
        return mPraiseVO;
    }

    public void setMPraiseVO(MPraiseVOBean mPraiseVO) {
        this.mPraiseVO = mPraiseVO;
    }

    public static class MPraiseVOBean {

        private String entityId;
        /**
         * The count is a String, so a caller must parse it before doing arithmetic.
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String praiseNums;
        private int isHadPraise;

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getPraiseNums() {
            return praiseNums;
        }

        public void setPraiseNums(String praiseNums) {
            this.praiseNums = praiseNums;
        }

        public int getIsHadPraise() {
            return isHadPraise;
        }

        public void setIsHadPraise(int isHadPraise) {
            this.isHadPraise = isHadPraise;
        }
    }
}
