/*
 * Three nested levels: the outer bean holds a rate string and a list of ResultBean, and each
 * ResultBean holds one question's fields plus a list of AnswerResourcesBean. Every class only
 * stores and returns what it is given. Nothing computes rightRate from the results or checks that
 * the answer resources match their question.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class StudentWorkAnsDataBean {

    /**
     * Kept as a String, so numeric use needs parsing by the caller, and parsing a non-numeric
     * value throws NumberFormatException.
     */
    private String rightRate;
    /**
     * Null until set. An unset list and an empty list are different states, and readers must
     * handle both.
     */
    private List<ResultBean> result;

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String questionState;
        /**
         * A long, while studentHomeworkDoneDetailId and questionResourceId are Strings, so
         * matching ids across these fields needs an explicit conversion.
         */
        private long questionId;
        private String studentHomeworkDoneDetailId;
        /**
         * Stored by reference, so later changes to the list passed to the setter also show through
         * the getter.
         */
        private List<AnswerResourcesBean> answerResources;

        public long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public String getQuestionState() {
            return questionState;
        }

        public void setQuestionState(String questionState) {
            this.questionState = questionState;
        }

        public String getStudentHomeworkDoneDetailId() {
            return studentHomeworkDoneDetailId;
        }

        public void setStudentHomeworkDoneDetailId(String studentHomeworkDoneDetailId) {
            this.studentHomeworkDoneDetailId = studentHomeworkDoneDetailId;
        }

        public List<AnswerResourcesBean> getAnswerResources() {
            return answerResources;
        }

        public void setAnswerResources(List<AnswerResourcesBean> answerResources) {
            this.answerResources = answerResources;
        }

        /**
         * Static nested, so entries can be built on their own and then added to a ResultBean's
         * list.
         */
        public static class AnswerResourcesBean {

            private String resourceValue;
            private String questionResourceId;
            private String resourceType;


            public String getQuestionResourceId() {
                return questionResourceId;
            }

            public void setQuestionResourceId(String questionResourceId) {
                this.questionResourceId = questionResourceId;
            }

            public String getResourceType() {
                return resourceType;
            }

            public void setResourceType(String resourceType) {
                this.resourceType = resourceType;
            }

            public String getResourceValue() {
                return resourceValue;
            }

            public void setResourceValue(String resourceValue) {
                this.resourceValue = resourceValue;
            }
        }
    }
}
