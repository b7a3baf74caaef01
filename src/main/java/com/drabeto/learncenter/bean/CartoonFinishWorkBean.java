/*
 * Parcelable record of one finished homework: class and package IDs, lesson and unit names,
 * student name and header image, right and total question counts, and a radish count.
 * writeToParcel writes the nine fields in a fixed order and the parcel constructor reads them back
 * in that same order, so adding, removing or reordering a field must be done in both places at
 * once or values land in the wrong fields.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CartoonFinishWorkBean implements Parcelable {
    /**
     * classId : 0
     * headerImgurl : string
     * homeworkPackageId : 0
     * lessonName : string
     * radishCount : 0
     * rightQuestionCount : 0
     * studentName : string
     * totalQuestionCount : 0
     * unitName : string
     */

    private String classId;
    private String headerImgurl;
    private String homeworkPackageId;
    private String lessonName;
    /**
     * radishCount is the only double, written with writeDouble and read with readDouble, so it can
     * hold fractions such as 2.5.
     */
    private double radishCount;
    /**
     * Question counts are strings, so 8 right out of 10 needs both parsed and divided as doubles
     * to give 0.8; dividing the ints directly gives 0.
     */
    private String rightQuestionCount;
    private String studentName;
    private String totalQuestionCount;
    private String unitName;

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with classId, with
     * radishCount as the fifth value.
     */
    protected CartoonFinishWorkBean(Parcel in) {
        classId = in.readString();
        headerImgurl = in.readString();
        homeworkPackageId = in.readString();
        lessonName = in.readString();
        radishCount = in.readDouble();
        rightQuestionCount = in.readString();
        studentName = in.readString();
        totalQuestionCount = in.readString();
        unitName = in.readString();
    }

    /**
     * Lets the Android framework rebuild instances from a parcel and create typed arrays, and
     * gives code outside the package a way to build instances, since the only constructor is
     * protected.
     */
    public static final Creator<CartoonFinishWorkBean> CREATOR = new Creator<CartoonFinishWorkBean>() {
        @Override
        public CartoonFinishWorkBean createFromParcel(Parcel in) {
            return new CartoonFinishWorkBean(in);
        }

        @Override
        public CartoonFinishWorkBean[] newArray(int size) {
            return new CartoonFinishWorkBean[size];
        }
    };

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getHeaderImgurl() {
        return headerImgurl;
    }

    public void setHeaderImgurl(String headerImgurl) {
        this.headerImgurl = headerImgurl;
    }

    public String getHomeworkPackageId() {
        return homeworkPackageId;
    }

    public void setHomeworkPackageId(String homeworkPackageId) {
        this.homeworkPackageId = homeworkPackageId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public double getRadishCount() {
        return radishCount;
    }

    public void setRadishCount(double radishCount) {
        this.radishCount = radishCount;
    }

    public String getRightQuestionCount() {
        return rightQuestionCount;
    }

    public void setRightQuestionCount(String rightQuestionCount) {
        this.rightQuestionCount = rightQuestionCount;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(String totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(headerImgurl);
        dest.writeString(homeworkPackageId);
        dest.writeString(lessonName);
        dest.writeDouble(radishCount);
        dest.writeString(rightQuestionCount);
        dest.writeString(studentName);
        dest.writeString(totalQuestionCount);
        dest.writeString(unitName);
    }
}
