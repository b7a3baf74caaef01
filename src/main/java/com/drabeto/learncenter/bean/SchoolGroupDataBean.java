/*
 * Lists simple school entries of id and name. The id here is a String, unlike the long school ids
 * of the other school beans, so it is not directly comparable with them as a number.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class SchoolGroupDataBean {

    private List<SchoolSimpleVOBean> schoolSimpleVO;

    public List<SchoolSimpleVOBean> getSchoolSimpleVO() {
        return schoolSimpleVO;
    }

    public static class SchoolSimpleVOBean {

        private String schoolId;
        private String schoolName;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
