/*
 * Holds one question's data and lets Android pass it between components as a Parcelable. Fields
 * are filled either through the setters or by the Parcel constructor, which CREATOR calls when the
 * system rebuilds the object, and writeToParcel flattens them back out. The constructor and
 * writeToParcel share a fixed field order, so both must change together. The nested Cartoon types
 * are written with writeParcelable, so each of them has to implement Parcelable itself.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionVOsBean implements Parcelable {

    private String constructionNameCn;
    private String constructionNameEn;
    private CartoonOptionsBean options;
    private CartoonStemsBean stems;
    private String appPageKey;
    private long questionId;
    private String homeworkPackageId;//卡通选择题目的作业包id
    private CartoonAnswersBean answers;//专用标准答案类的信息
    private CartoonAnswerKeysBean answerKeys;//卡通选择题目的答案
    private String studentHomeworkDoneDetailId;//学生完成详情之id


    public String getStudentHomeworkDoneDetailId() {
        return studentHomeworkDoneDetailId;
    }

    public void setStudentHomeworkDoneDetailId(String studentHomeworkDoneDetailId) {
        this.studentHomeworkDoneDetailId = studentHomeworkDoneDetailId;
    }

    private int isChecked;  //下发—对答案用

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public CartoonAnswerKeysBean getAnswerKeys() {
        return answerKeys;
    }

    public void setAnswerKeys(CartoonAnswerKeysBean answerKeys) {
        this.answerKeys = answerKeys;
    }

    /**
     * Empty constructor for building an instance through the setters. The Parcel constructor below
     * is the other way to create one.
     */
    public QuestionVOsBean() {
    }

    public String getHomeworkPackageId() {
        return homeworkPackageId;
    }

    public void setHomeworkPackageId(String homeworkPackageId) {
        this.homeworkPackageId = homeworkPackageId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getAppPageKey() {
        return appPageKey;
    }

    public void setAppPageKey(String appPageKey) {
        this.appPageKey = appPageKey;
    }

    public CartoonAnswersBean getAnswers() {
        return answers;
    }

    public void setAnswers(CartoonAnswersBean answers) {
        this.answers = answers;
    }

    public String getConstructionNameCn() {
        return constructionNameCn;
    }

    public void setConstructionNameCn(String constructionNameCn) {
        this.constructionNameCn = constructionNameCn;
    }

    public String getConstructionNameEn() {
        return constructionNameEn;
    }

    public void setConstructionNameEn(String constructionNameEn) {
        this.constructionNameEn = constructionNameEn;
    }

    public CartoonOptionsBean getOptions() {
        return options;
    }

    public void setOptions(CartoonOptionsBean options) {
        this.options = options;
    }

    public CartoonStemsBean getStems() {
        return stems;
    }

    public void setStems(CartoonStemsBean stems) {
        this.stems = stems;
    }

    /**
     * Reads two strings, four Parcelables, a string, a long, two strings and an int, which is the
     * same sequence writeToParcel emits. Reading out of order would shift every later value and
     * misread them.
     */
    protected QuestionVOsBean(Parcel in) {
        constructionNameCn = in.readString();
        constructionNameEn = in.readString();
        // Each nested read passes its own class's loader so the Parcel can find and instantiate
        // that class when unflattening.
        answers = in.readParcelable(CartoonAnswersBean.class.getClassLoader());
        options = in.readParcelable(CartoonOptionsBean.class.getClassLoader());
        stems = in.readParcelable(CartoonStemsBean.class.getClassLoader());
        answerKeys = in.readParcelable(CartoonAnswerKeysBean.class.getClassLoader());
        appPageKey = in.readString();
        questionId = in.readLong();
        homeworkPackageId = in.readString();
        studentHomeworkDoneDetailId=in.readString();
        isChecked = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray returns an array
     * of the given size whose slots are all null.
     */
    public static final Creator<QuestionVOsBean> CREATOR = new Creator<QuestionVOsBean>() {
        @Override
        public QuestionVOsBean createFromParcel(Parcel in) {
            return new QuestionVOsBean(in);
        }

        @Override
        public QuestionVOsBean[] newArray(int size) {
            return new QuestionVOsBean[size];
        }
    };
    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the constructor at the same position. A
        // null String is written and read back as null.
        dest.writeString(constructionNameCn);
        dest.writeString(constructionNameEn);
        dest.writeParcelable(answers, flags);
        dest.writeParcelable(options, flags);
        dest.writeParcelable(stems, flags);
        dest.writeParcelable(answerKeys, flags);
        dest.writeString(appPageKey);
        dest.writeLong(questionId);
        dest.writeString(homeworkPackageId);
        dest.writeString(studentHomeworkDoneDetailId);
        dest.writeInt(isChecked);
    }
}
