/*
 * Data holder for an app-version reply. The outer bean wraps one nested VersionVOBean, which
 * carries a title, content text, the current version and an update-state code, each read and
 * written through plain accessors.
 */
package com.drabeto.learncenter.bean;

public class APPVersionDataBean {


    /**
     * Stays null until set, and getVersionVO then returns null, so nested reads need a check
     * first.
     */
    private VersionVOBean versionVO;

    public VersionVOBean getVersionVO() {
        return versionVO;
    }

    public void setVersionVO(VersionVOBean versionVO) {
        this.versionVO = versionVO;
    }

    public static class VersionVOBean {
        /**
         * content : string
         * currentVersion : string
         * title : string
         * updateState : 0
         */

        private String content;                    //更新内容内容
        private String currentVersion;
        private String title;
        /**
         * Kept as a primitive int, so a reply that never sets this field leaves it at 0 rather
         * than null.
         */
        private int updateState;                    //更新状态

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUpdateState() {
            return updateState;
        }

        public void setUpdateState(int updateState) {
            this.updateState = updateState;
        }

        public String getCurrentVersion(){
            return currentVersion;
        }

        public void setCurrentVersion(String currentVersion){
            this.currentVersion = currentVersion;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
