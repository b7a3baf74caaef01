/*
 * Data holder for a daily preview reply: the outer bean wraps one ResultBean, which carries a
 * commit date and two lists, one of GrammerSpeakListBean and one of WordSpeakListBean entries. The
 * two entry classes have the same fields (commit time, cover image, question category and name,
 * duration, speak package, detail and question IDs, and a list of answer resource URLs) but are
 * separate types, so a list of one cannot be assigned to the other and code that handles both must
 * be written for each. All values are strings or string lists and stay null until set.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonEveryDayPreviewDataBean {

    /**
     * result is null until set, so getResult can return null and nested reads need a check first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups both speak lists under a single commit date; each list is held as given, so it may be
     * null, empty or contain duplicates.
     */
    public static class ResultBean {
        /**
         * commitDate : string
         * grammerSpeakList : [{"answerResourceUrls":["",""],"commitTime":"","coverImgUrl":"string","questionCategory":"string","questionName":"string","resourceDuration":"string","speakPackageId":"string","studentSpeakDonedetailId":"string","subjectQuestionId":"string"}]
         * wordSpeakList : [{"answerResourceUrls":["",""],"commitTime":"","coverImgUrl":"string","questionCategory":"string","questionName":"string","resourceDuration":"string","speakPackageId":"string","studentSpeakDonedetailId":"string","subjectQuestionId":"string"}]
         */

        private String commitDate;
        /**
         * Grammar entries; the getter hands back the stored list itself, so changes made through
         * it show up here.
         */
        private List<GrammerSpeakListBean> grammerSpeakList;
        /**
         * Word entries, kept apart from the grammar list; setting one list never touches the
         * other.
         */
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

        /**
         * Replaces the whole word list reference; the old list is not merged with the new one.
         */
        public void setWordSpeakList(List<WordSpeakListBean> wordSpeakList) {
            this.wordSpeakList = wordSpeakList;
        }

        /**
         * One grammar speaking item; every scalar field is a string, including the duration, so
         * numeric use needs parsing first.
         */
        public static class GrammerSpeakListBean {
            /**
             * answerResourceUrls : ["",""]
             * commitTime :
             * coverImgUrl : string
             * questionCategory : string
             * questionName : string
             * resourceDuration : string
             * speakPackageId : string
             * studentSpeakDonedetailId : string
             * subjectQuestionId : string
             */

            private String commitTime;
            private String coverImgUrl;
            private String questionCategory;
            private String questionName;
            /**
             * Duration arrives as text, so a value such as "12" must be parsed, for example with
             * Integer.parseInt, before it can be added or compared as a number.
             */
            private String resourceDuration;
            private String speakPackageId;
            /**
             * Kept as a string; compare IDs with equals, not ==.
             */
            private String studentSpeakDonedetailId;
            private String subjectQuestionId;
            /**
             * Holds the answer resource URLs; the list may contain several entries and nothing
             * here checks them, so empty strings are kept as they are.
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
             * Returns the stored list itself, or null if never set, so callers should not assume a
             * list is present.
             */
            public List<String> getAnswerResourceUrls() {
                return answerResourceUrls;
            }

            public void setAnswerResourceUrls(List<String> answerResourceUrls) {
                this.answerResourceUrls = answerResourceUrls;
            }

        }

        /**
         * One word speaking item with the same fields as GrammerSpeakListBean; the two types share
         * no parent, so a field added to one must be added to the other by hand to keep them
         * aligned.
         */
        public static class WordSpeakListBean {
            /**
             * answerResourceUrls : ["",""]
             * commitTime :
             * coverImgUrl : string
             * questionCategory : string
             * questionName : string
             * resourceDuration : string
             * speakPackageId : string
             * studentSpeakDonedetailId : string
             * subjectQuestionId : string
             */

            private String commitTime;
            private String coverImgUrl;
            private String questionCategory;
            private String questionName;
            /**
             * Duration text, held apart from the answer URLs; nothing here derives it from those
             * resources.
             */
            private String resourceDuration;
            private String speakPackageId;
            private String studentSpeakDonedetailId;
            private String subjectQuestionId;
            /**
             * Answer resource URLs for this word item, null until set and stored without copying.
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
             * Works like the grammar getter: the caller receives the stored list and may get null.
             */
            public List<String> getAnswerResourceUrls() {
                return answerResourceUrls;
            }

            public void setAnswerResourceUrls(List<String> answerResourceUrls) {
                this.answerResourceUrls = answerResourceUrls;
            }

        }
    }
}
