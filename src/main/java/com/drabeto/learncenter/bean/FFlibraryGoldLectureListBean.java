/*
 * Holds a Code and Message string plus a list of ResultBean entries, each storing an id, text
 * fields, three counters and a list of integer member types. All members are plain getters and
 * setters, so the list and its entries are shared by reference with whoever set them.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class FFlibraryGoldLectureListBean {

    private String Code;
    private String Message;
    /**
     * Null until setResult is called; a list set here is kept by reference, not copied.
     */
    private List<ResultBean> Result;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * Static nested, so entries can be built independently of the outer bean.
     */
    public static class ResultBean {

        private int SysNo;
        private String FancyId;
        private String NickName;
        private String UserPath;
        private String Introduction;
        /**
         * Counters are int, default to 0 and have no bounds checks, so a negative value is stored
         * as given.
         */
        private int PlayCount;
        private int LikeCount;
        private int CollectCount;
        /**
         * Holds Integer objects, so an element can be null, and unboxing such an element to int
         * throws NullPointerException.
         */
        private List<Integer> MemberType;

        public int getSysNo() {
            return SysNo;
        }

        public void setSysNo(int SysNo) {
            this.SysNo = SysNo;
        }

        public String getFancyId() {
            return FancyId;
        }

        public void setFancyId(String FancyId) {
            this.FancyId = FancyId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserPath() {
            return UserPath;
        }

        public void setUserPath(String UserPath) {
            this.UserPath = UserPath;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public int getPlayCount() {
            return PlayCount;
        }

        public void setPlayCount(int PlayCount) {
            this.PlayCount = PlayCount;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public int getCollectCount() {
            return CollectCount;
        }

        public void setCollectCount(int CollectCount) {
            this.CollectCount = CollectCount;
        }

        /**
         * Returns the stored list itself, so changing the result changes this entry.
         */
        public List<Integer> getMemberType() {
            return MemberType;
        }

        public void setMemberType(List<Integer> MemberType) {
            this.MemberType = MemberType;
        }
    }
}
