/*
 * Lists lessons offered by schools. Each entry has a sign-up state, its own id, a school id, a
 * name, a time text, an hour count and a sale price.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class LessonDataBean {

    private List<LessonSchoolDetailListBean> lessonSchoolDetailList;

    public List<LessonSchoolDetailListBean> getLessonSchoolDetailList() {
        return lessonSchoolDetailList;
    }

    public static class LessonSchoolDetailListBean {

        /**
         * An int rather than a boolean, and this class gives its values no meaning.
         */
        private int canSignUp;
        private long id;
        /**
         * Links the lesson to a school by a long id, separate from the lesson's own id.
         */
        private long schoolId;
        private String name;
        private String lessonTime;
        private int lessonHoursNum;
        /**
         * The price is a double that defaults to 0.0, and lessonTime stays text that is never
         * parsed here.
         */
        private double salePrice;

        public int getCanSignUp() {
            return canSignUp;
        }

        public long getId() {
            return id;
        }

        public long getSchoolId() {
            return schoolId;
        }

        public String getName() {
            return name;
        }

        public String getLessonTime() {
            return lessonTime;
        }

        public int getLessonHoursNum() {
            return lessonHoursNum;
        }

        public double getSalePrice() {
            return salePrice;
        }
    }
}
