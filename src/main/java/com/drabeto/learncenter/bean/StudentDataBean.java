/*
 * Wraps one student's name, mobile, page flag and image url. Both classes implement Serializable,
 * so the object can be put in an Intent or Bundle as a serializable extra. Once it is filled, only
 * the name can be changed, through setName.
 */
package com.drabeto.learncenter.bean;

import java.io.Serializable;

public class StudentDataBean implements Serializable {

    private StudentBean student;

    public StudentBean getStudent() {
        return student;
    }

    public static class StudentBean implements Serializable {

        private String name;
        private String mobile;
        private String pageFlag;
        private String imageUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPageFlag() {
            return pageFlag;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
