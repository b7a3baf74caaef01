/*
 * Holds a Code and Message string together with a nested ResultBean whose ten fields are all
 * strings. Accessors read and write the fields directly with no parsing, so any structured data or
 * on/off value kept in these strings must be interpreted by the caller.
 */
package com.drabeto.learncenter.bean;

public class FFlibaryAppConfigBean {

    /**
     * Field names begin with a capital letter while the accessors are getCode, getMessage and
     * getResult; since the fields are private, these getters and setters are the only way in.
     */
    private String Code;
    private String Message;
    /**
     * Null until setResult is called, so callers must check it before reading any nested setting.
     */
    private ResultBean Result;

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

    /**
     * Returns the stored ResultBean instance, so setters called on the result change this bean's
     * nested state directly.
     */
    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Static nested, so a ResultBean can be built and filled on its own before being handed to
     * setResult.
     */
    public static class ResultBean {

        private String AppVersionCheck;
        private String SendFlowerOption;
        private String EducationListInfo;
        private String OperationTips;
        private String UrlConfig;
        /**
         * Entries named as switches are still plain strings rather than booleans, so any
         * comparison against an expected value is left to callers, and an unset entry is null.
         */
        private String NavigationMallSwitch;
        private String NGClubConfiguration;
        private String MaitaoSwitch;
        private String ReaderInfo;
        private String MallCategory;

        /**
         * Accessors appear in a different order from the field declarations; each pair still reads
         * and writes the field of the same name.
         */
        public String getMallCategory() {
            return MallCategory;
        }

        public void setMallCategory(String MallCategory) {
            this.MallCategory = MallCategory;
        }

        public String getReaderInfo() {
            return ReaderInfo;
        }

        public void setReaderInfo(String ReaderInfo) {
            this.ReaderInfo = ReaderInfo;
        }

        public String getNGClubConfiguration() {
            return NGClubConfiguration;
        }

        public void setNGClubConfiguration(String NGClubConfiguration) {
            this.NGClubConfiguration = NGClubConfiguration;
        }

        public String getAppVersionCheck() {
            return AppVersionCheck;
        }

        public void setAppVersionCheck(String AppVersionCheck) {
            this.AppVersionCheck = AppVersionCheck;
        }

        public String getSendFlowerOption() {
            return SendFlowerOption;
        }

        public void setSendFlowerOption(String SendFlowerOption) {
            this.SendFlowerOption = SendFlowerOption;
        }

        public String getEducationListInfo() {
            return EducationListInfo;
        }

        public void setEducationListInfo(String EducationListInfo) {
            this.EducationListInfo = EducationListInfo;
        }

        public String getOperationTips() {
            return OperationTips;
        }

        public void setOperationTips(String OperationTips) {
            this.OperationTips = OperationTips;
        }

        public String getUrlConfig() {
            return UrlConfig;
        }

        public void setUrlConfig(String UrlConfig) {
            this.UrlConfig = UrlConfig;
        }

        public String getNavigationMallSwitch() {
            return NavigationMallSwitch;
        }

        public void setNavigationMallSwitch(String NavigationMallSwitch) {
            this.NavigationMallSwitch = NavigationMallSwitch;
        }

        public String getMaitaoSwitch() {
            return MaitaoSwitch;
        }

        public void setMaitaoSwitch(String MaitaoSwitch) {
            this.MaitaoSwitch = MaitaoSwitch;
        }
    }
}
