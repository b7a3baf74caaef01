/*
 * Lists result entries, each an image url and an int lesson type. The list and its fields have no
 * setters, so unset values stay null or 0.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class SchoolDataBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String lessonCategoryImgurl;
        private int lessonType;

        public String getLessonCategoryImgurl() {
            return lessonCategoryImgurl;
        }

        public int getLessonType() {
            return lessonType;
        }
    }
}
