/*
 * Holds a login outcome: a boolean result, an untyped target, and a nested LoginUserBean with the
 * user's id, names, contact, token, state codes and image link. All members are direct getters and
 * setters, so loginUser may be null even when loginResult is true, because nothing here ties the
 * two together.
 */
package com.drabeto.learncenter.bean;

public class LoginDataBean {

    /**
     * False until set.
     */
    private boolean loginResult;
    /**
     * Typed Object, so it can hold any value, and callers must check its runtime type before
     * casting.
     */
    private Object target;
    /**
     * Null until setLoginUser is called; the getter returns the same instance, so changes made
     * through it stay in this bean.
     */
    private LoginUserBean loginUser;

    public boolean isLoginResult() {
        return loginResult;
    }

    public void setLoginResult(boolean loginResult) {
        this.loginResult = loginResult;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public LoginUserBean getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(LoginUserBean loginUser) {
        this.loginUser = loginUser;
    }

    /**
     * Static nested, so a user record can be built and filled before being passed to setLoginUser.
     */
    public static class LoginUserBean {

        /**
         * A long that defaults to 0 when never set, so reading 0 also covers the unset case.
         */
        private long customerId;
        /**
         * Several identity fields are typed Object rather than String or a number, so their values
         * must be cast after a type check.
         */
        private Object loginId;
        private String nickname;
        private String fancyId;
        private Object operId;
        private String mobile;
        private Object operName;
        /**
         * These int codes are stored as given with no range check and default to 0; this class
         * defines no meaning for any value.
         */
        private int loginType;
        /**
         * Stored as a plain string and returned as is; no format is checked here.
         */
        private String token;
        private int custState;
        private int custType;
        private int origin;
        private String appNo;
        private Object kindergartenName;
        private Object openId;
        private String headerImageUrl;
        /**
         * Typed Object rather than boolean, so it is null until set, and a caller must check its
         * runtime type before treating it as a Boolean.
         */
        private Object isJoinNGKidsClub;
        private Object wxPubFlag;

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public Object getLoginId() {
            return loginId;
        }

        public void setLoginId(Object loginId) {
            this.loginId = loginId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFancyId() {
            return fancyId;
        }

        public void setFancyId(String fancyId) {
            this.fancyId = fancyId;
        }

        public Object getOperId() {
            return operId;
        }

        public void setOperId(Object operId) {
            this.operId = operId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getOperName() {
            return operName;
        }

        public void setOperName(Object operName) {
            this.operName = operName;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getCustState() {
            return custState;
        }

        public void setCustState(int custState) {
            this.custState = custState;
        }

        public int getCustType() {
            return custType;
        }

        public void setCustType(int custType) {
            this.custType = custType;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public String getAppNo() {
            return appNo;
        }

        public void setAppNo(String appNo) {
            this.appNo = appNo;
        }

        public Object getKindergartenName() {
            return kindergartenName;
        }

        public void setKindergartenName(Object kindergartenName) {
            this.kindergartenName = kindergartenName;
        }

        public Object getOpenId() {
            return openId;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public String getHeaderImageUrl() {
            return headerImageUrl;
        }

        public void setHeaderImageUrl(String headerImageUrl) {
            this.headerImageUrl = headerImageUrl;
        }

        public Object getIsJoinNGKidsClub() {
            return isJoinNGKidsClub;
        }

        public void setIsJoinNGKidsClub(Object isJoinNGKidsClub) {
            this.isJoinNGKidsClub = isJoinNGKidsClub;
        }

        public Object getWxPubFlag() {
            return wxPubFlag;
        }

        public void setWxPubFlag(Object wxPubFlag) {
            this.wxPubFlag = wxPubFlag;
        }
    }
}
