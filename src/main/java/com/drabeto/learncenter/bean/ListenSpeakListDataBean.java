/*
 * Lists speaking packages, each with a package id, a unit name, a lock state and a count.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class ListenSpeakListDataBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String speakPackageId;
        private String unitName;
        /**
         * The lock state is a string, not a boolean, and this class gives its values no meaning.
         */
        private String isLock;
        /**
         * Stored as a double that defaults to 0.0 when it is absent.
         */
        private double radishCount;

        public String getSpeakPackageId() {
            return speakPackageId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getIsLock() {
            return isLock;
        }

        public double getRadishCount() {
            return radishCount;
        }
    }
}
