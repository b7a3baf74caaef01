/*
 * Wraps a ResultBean that carries a commitDate and two lists, one of GrammerSpeakListBean and one
 * of WordSpeakListBean. The two item classes declare the same nine fields with the same types and
 * accessors, yet they are unrelated types. An item from one list therefore cannot be put in the
 * other, and shared handling code must either be written for both classes or convert between them.
 * No class here validates, derives or links values.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class TeacherEveryDayDetailDataBean {

    /**
     * Null until setResult is called, so readers must check it before calling getCommitDate or the
     * list getters.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so a ResultBean can be created without an outer instance and attached later
     * through setResult.
     */
    public static class ResultBean {

        /**
         * A date kept as a String, so parsing and ordering are left to the caller. Sorting it as
         * text matches date order only when every value uses the same fixed-width format.
         */
        private String commitDate;
        /**
         * Both lists are stored by reference, so a caller that later changes the list it passed to
         * the setter changes what the getter returns.
         */
        private List<GrammerSpeakListBean> grammerSpeakList;
        private List<WordSpeakListBean> wordSpeakList;

        public String getCommitDate() {
            return commitDate;
        }

        public void setCommitDate(String commitDate) {
            this.commitDate = commitDate;
        }

        public List<GrammerSpeakListBean> getGrammerSpeakList() {
            return grammerSpeakList;
        }

        public void setGrammerSpeakList(List<GrammerSpeakListBean> grammerSpeakList) {
            this.grammerSpeakList = grammerSpeakList;
        }

        public List<WordSpeakListBean> getWordSpeakList() {
            return wordSpeakList;
        }

        public void setWordSpeakList(List<WordSpeakListBean> wordSpeakList) {
            this.wordSpeakList = wordSpeakList;
        }

        /**
         * Has the same field set as WordSpeakListBean but shares no supertype with it except
         * Object, so adding or renaming a field here does not carry over to the other class.
         */
        public static class GrammerSpeakListBean {

            /**
             * Every field here is a String, including the ids and resourceDuration, so numeric
             * comparison or arithmetic needs parsing first.
             */
            private String commitTime;
            private String coverImgUrl;
            private String questionCategory;
            private String questionName;
            /**
             * A String here, while ShowDetailDataBean keeps resourceDuration as an int, so moving
             * values between the two needs a conversion.
             */
            private String resourceDuration;
            private String speakPackageId;
            private String studentSpeakDonedetailId;
            private String subjectQuestionId;
            /**
             * Holds any number of answer URLs for one item. It is null, not empty, until set.
             */
            private List<String> answerResourceUrls;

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

            public String getQuestionCategory() {
                return questionCategory;
            }

            public void setQuestionCategory(String questionCategory) {
                this.questionCategory = questionCategory;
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

            /**
             * Returns the live list, so adding or removing URLs through it changes this item
             * directly.
             */
            public List<String> getAnswerResourceUrls() {
                return answerResourceUrls;
            }

            public void setAnswerResourceUrls(List<String> answerResourceUrls) {
                this.answerResourceUrls = answerResourceUrls;
            }
        }

        /**
         * Mirrors GrammerSpeakListBean field for field, yet the two are distinct types, so an
         * instance of one cannot be cast to the other.
         */
        public static class WordSpeakListBean {

            /**
             * commitTime is held apart from the outer commitDate, and neither is derived from the
             * other.
             */
            private String commitTime;
            private String coverImgUrl;
            private String questionCategory;
            private String questionName;
            private String resourceDuration;
            private String speakPackageId;
            private String studentSpeakDonedetailId;
            private String subjectQuestionId;
            /**
             * Null until set; callers that iterate over it must guard against null.
             */
            private List<String> answerResourceUrls;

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

            public String getQuestionCategory() {
                return questionCategory;
            }

            public void setQuestionCategory(String questionCategory) {
                this.questionCategory = questionCategory;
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

            public List<String> getAnswerResourceUrls() {
                return answerResourceUrls;
            }

            public void setAnswerResourceUrls(List<String> answerResourceUrls) {
                this.answerResourceUrls = answerResourceUrls;
            }
        }
    }
}
