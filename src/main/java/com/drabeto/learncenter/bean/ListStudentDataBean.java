package com.drabeto.learncenter.bean;

import java.util.List;

public class ListStudentDataBean {

    private List<StudentsBean> students;

    public List<StudentsBean> getStudents() {
        return students;
    }

    public static class StudentsBean {

        private String name;
        private String imageUrl;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
