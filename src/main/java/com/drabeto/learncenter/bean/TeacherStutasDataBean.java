/*
 * A Serializable wrapper around a nested TeacherBean of three Strings, so both levels can go
 * through Java serialization together.
 */
package com.drabeto.learncenter.bean;

import java.io.Serializable;

public class TeacherStutasDataBean implements Serializable{

    /**
     * The field name starts with a capital letter, so mapping by field name uses "Teacher", while
     * JavaBean accessor naming gives the property "teacher".
     */
    private TeacherBean Teacher;

    public TeacherBean getTeacher() {
        return Teacher;
    }

    public void setTeacher(TeacherBean Teacher) {
        this.Teacher = Teacher;
    }

    /**
     * Implements Serializable itself because the outer bean holds it in a non-transient field, and
     * serializing that field would otherwise throw NotSerializableException.
     */
    public static class TeacherBean implements Serializable{

        private String imageUrl;
        private String pageFlag;
        private String mobile;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPageFlag() {
            return pageFlag;
        }

        public void setPageFlag(String pageFlag) {
            this.pageFlag = pageFlag;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
