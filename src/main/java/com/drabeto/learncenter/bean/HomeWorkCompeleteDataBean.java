/*
 * Wraps a single ResultBean holding a homework result: question counts, a radish amount and flag,
 * and ids and names for the class, package, unit and lesson. Every member stores or returns its
 * field directly, with no derived values.
 */
package com.drabeto.learncenter.bean;

public class HomeWorkCompeleteDataBean {

    /**
     * Null until setResult is called, so callers must check it before reading any nested value.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Both question counts are strings, so a caller computing a score such as 8 right out of
         * 10 must parse both first; null or non-numeric text will not parse.
         */
        private String totalQuestionCount;
        private String rightQuestionCount;
        /**
         * A double, so fractional amounts such as 1.5 are kept; addRadish is a separate flag and
         * does not follow from this amount being above 0.
         */
        private double radishCount;
        private boolean addRadish;
        /**
         * Ids are strings and are stored without trimming or checks.
         */
        private String classId;
        private String homeworkPackageId;
        private String unitName;
        private String lessonName;

        public boolean isAddRadish() {
            return addRadish;
        }

        public void setAddRadish(boolean addRadish) {
            this.addRadish = addRadish;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getHomeworkPackageId() {
            return homeworkPackageId;
        }

        public void setHomeworkPackageId(String homeworkPackageId) {
            this.homeworkPackageId = homeworkPackageId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public double getRadishCount() {
            return radishCount;
        }

        public void setRadishCount(double radishCount) {
            this.radishCount = radishCount;
        }

        public String getRightQuestionCount() {
            return rightQuestionCount;
        }

        public void setRightQuestionCount(String rightQuestionCount) {
            this.rightQuestionCount = rightQuestionCount;
        }

        public String getTotalQuestionCount() {
            return totalQuestionCount;
        }

        public void setTotalQuestionCount(String totalQuestionCount) {
            this.totalQuestionCount = totalQuestionCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
