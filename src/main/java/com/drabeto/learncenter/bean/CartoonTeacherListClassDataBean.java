/*
 * Holds a list of ClassVOBean records, each with a class id, number, name, image URL, school name,
 * submission counts, a homework time text and a rated flag. Counts arrive as strings, so any
 * comparison or ratio needs parsing first.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonTeacherListClassDataBean {

    /**
     * The field name is capitalized, and the accessors keep that spelling. A null list is returned
     * as is, so callers must check before iterating.
     */
    private List<ClassVOBean> ClassVO;

    public List<ClassVOBean> getClassVO() {
        return ClassVO;
    }

    public void setClassVO(List<ClassVOBean> ClassVO) {
        this.ClassVO = ClassVO;
    }

    public static class ClassVOBean {

        private String classId;
        private String classImgurl;
        private String className;
        private String classNo;
        /**
         * commitCount and totalCount are strings. To show a ratio such as 12 of 30, a caller
         * parses both, and an empty or non-numeric value makes the parse fail.
         */
        private String commitCount;
        private String schoolName;
        private String totalCount;

        //0 未评价 1 已评价
        private int rated;
        private String homworkTimeStr;

        /**
         * An int defaults to 0, so a record whose rated value was never set reads as the first
         * state in the comment above the field.
         */
        public int getRated() {
            return rated;
        }

        public void setRated(int rated) {
            this.rated = rated;
        }

        public String getHomworkTimeStr() {
            return homworkTimeStr;
        }

        public void setHomworkTimeStr(String homworkTimeStr) {
            this.homworkTimeStr = homworkTimeStr;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassNo() {
            return classNo;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public String getClassImgurl() {
            return classImgurl;
        }

        public void setClassImgurl(String classImgurl) {
            this.classImgurl = classImgurl;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCommitCount() {
            return commitCount;
        }

        public void setCommitCount(String commitCount) {
            this.commitCount = commitCount;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }
}
