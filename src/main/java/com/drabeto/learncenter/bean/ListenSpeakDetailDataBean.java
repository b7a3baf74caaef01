/*
 * Details of one speaking package: a result with the package id and name and its list of
 * subjective questions.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class ListenSpeakDetailDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String speakPackageId;
        private String speakPackageName;
        /**
         * Reuses CartoonStudentSubjectiveDataBean, so each question carries its own stems list.
         */
        private List<CartoonStudentSubjectiveDataBean> subjectQuestionVOList;

        public String getSpeakPackageId() {
            return speakPackageId;
        }

        public String getSpeakPackageName() {
            return speakPackageName;
        }

        public List<CartoonStudentSubjectiveDataBean> getSubjectQuestionVOList() {
            return subjectQuestionVOList;
        }
    }
}
