/*
 * Wraps a list of students, each with an id, a name and an image URL.
 */
package com.drabeto.learncenter.bean;

import java.io.Serializable;
import java.util.List;

public class ListStudentDataBean {

    private List<StudentsBean> students;

    public List<StudentsBean> getStudents() {
        return students;
    }

    /**
     * Only this inner student type is Serializable, so single entries can be serialized while the
     * wrapper cannot. It declares no serialVersionUID, so the JVM derives one from the class
     * shape, and changing the fields changes that value.
     */
    public static class StudentsBean implements Serializable {

        private String studentId;
        private String name;
        private String imageUrl;

        public String getStudentId() {
            return studentId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
