/*
 * A course catalogue nested four levels deep: categories hold child categories, and child
 * categories hold lessons. To reach a lesson, walk getLessonCategoryVOList, then
 * getChildCategoryVOList, then getMLessonVOList. Any of these lists can be null when it is absent,
 * so each level needs a check.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class CourseDataBean {

    private List<LessonCategoryVOListBean> lessonCategoryVOList;

    public List<LessonCategoryVOListBean> getLessonCategoryVOList() {
        return lessonCategoryVOList;
    }

    public static class LessonCategoryVOListBean {

        private String name;
        private List<ChildCategoryVOListBean> childCategoryVOList;

        public String getName() {
            return name;
        }

        public List<ChildCategoryVOListBean> getChildCategoryVOList() {
            return childCategoryVOList;
        }

        /**
         * A child category carries no name of its own, only its list of lessons.
         */
        public static class ChildCategoryVOListBean {

            private List<MLessonVOListBean> mLessonVOList;

            /**
             * The getter name capitalizes the m of the field mLessonVOList.
             */
            public List<MLessonVOListBean> getMLessonVOList() {
                return mLessonVOList;
            }

            public static class MLessonVOListBean {

                /**
                 * The lesson id is an int here, unlike the long ids used in LessonDataBean.
                 */
                private int lessonId;
                private String lessonName;
                private String lessonIntro;
                private String textbookDesc;
                private String imgUrl;

                public int getLessonId() {
                    return lessonId;
                }

                public String getLessonName() {
                    return lessonName;
                }

                public String getLessonIntro() {
                    return lessonIntro;
                }

                public String getTextbookDesc() {
                    return textbookDesc;
                }

                public String getImgUrl() {
                    return imgUrl;
                }
            }
        }
    }
}
