/*
 * Lists lessons as id and name pairs under lessonSimpleVOs.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CartoonLessonDataBean {

    private List<LessonSimpleVOsBean> lessonSimpleVOs;

    public List<LessonSimpleVOsBean> getLessonSimpleVOs() {
        return lessonSimpleVOs;
    }

    /**
     * Both the id and the name are read-only strings, and the list holding these entries is null
     * if it was never set.
     */
    public static class LessonSimpleVOsBean {

        private String lessonId;
        private String lessonName;

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }
    }
}
