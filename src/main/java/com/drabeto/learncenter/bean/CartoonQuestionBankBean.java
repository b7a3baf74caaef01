/*
 * Wraps the list of QuestionVOsBean entries of a question bank and lets it pass through an Android
 * Parcel, writing the one list out and reading it back with QuestionVOsBean.CREATOR.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CartoonQuestionBankBean implements Parcelable {
    private ArrayList<QuestionVOsBean> questionVOs;

    /**
     * This is the only constructor, so instances come from CREATOR or from code in the package or
     * a subclass. A null list that was written out is read back as null.
     */
    protected CartoonQuestionBankBean(Parcel in) {
        questionVOs = in.createTypedArrayList(QuestionVOsBean.CREATOR);
    }

    public ArrayList<QuestionVOsBean> getQuestionVOs() {
        return questionVOs;
    }

    public void setQuestionVOs(ArrayList<QuestionVOsBean> questionVOs) {
        this.questionVOs = questionVOs;
    }

    public static final Creator<CartoonQuestionBankBean> CREATOR = new Creator<CartoonQuestionBankBean>() {
        @Override
        public CartoonQuestionBankBean createFromParcel(Parcel in) {
            return new CartoonQuestionBankBean(in);
        }

        @Override
        public CartoonQuestionBankBean[] newArray(int size) {
            return new CartoonQuestionBankBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questionVOs);
    }
}
