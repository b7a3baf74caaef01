/*
 * Carries a list of ResultBean records, each a set of string fields plus a list of answer resource
 * URLs. No value is parsed or checked here, so times, durations and ids keep whatever format the
 * producer stores. Every field, including the lists, is null until its setter runs.
 */
package com.drabeto.learncenter.bean;

import java.util.ArrayList;
import java.util.List;

public class CartoonRealeaseSpeakDataBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One record holds a commit time, question name, resource duration, package and question ids,
     * a cover image URL and a local resource URL, all as strings, plus the answer resource URLs.
     */
    public static class ResultBean {

        private String commitTime;
        private String questionName;
        private String resourceDuration;
        private String speakPackageId;
        private String studentSpeakDonedetailId;
        private String subjectQuestionId;

        private String coverImgUrl;
        /**
         * localResourceUrl sits beside coverImgUrl and the answerResourceUrls list, but nothing
         * here links them, so keeping them consistent is up to the code that sets them.
         */
        private String localResourceUrl;


        /**
         * Declared as ArrayList rather than List, so setAnswerResourceUrls accepts only an
         * ArrayList. The getter hands out the stored list itself, so changes made through it alter
         * this record.
         */
        private ArrayList<String> answerResourceUrls;

        public String getLocalResourceUrl() {
            return localResourceUrl;
        }

        public void setLocalResourceUrl(String localResourceUrl) {
            this.localResourceUrl = localResourceUrl;
        }

        public ResultBean() {

        }

        public String getCommitTime() {
            return commitTime;
        }

        public void setCommitTime(String commitTime) {
            this.commitTime = commitTime;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public String getResourceDuration() {
            return resourceDuration;
        }

        public void setResourceDuration(String resourceDuration) {
            this.resourceDuration = resourceDuration;
        }

        public String getSpeakPackageId() {
            return speakPackageId;
        }

        public void setSpeakPackageId(String speakPackageId) {
            this.speakPackageId = speakPackageId;
        }

        public String getStudentSpeakDonedetailId() {
            return studentSpeakDonedetailId;
        }

        public void setStudentSpeakDonedetailId(String studentSpeakDonedetailId) {
            this.studentSpeakDonedetailId = studentSpeakDonedetailId;
        }

        public String getSubjectQuestionId() {
            return subjectQuestionId;
        }

        public void setSubjectQuestionId(String subjectQuestionId) {
            this.subjectQuestionId = subjectQuestionId;
        }

        public ArrayList<String> getAnswerResourceUrls() {
            return answerResourceUrls;
        }

        public void setAnswerResourceUrls(ArrayList<String> answerResourceUrls) {
            this.answerResourceUrls = answerResourceUrls;
        }
    }
}
