/*
 * Parcelable holder for a list of CartoonTextsBean items, so the list can be passed between
 * Android components. writeToParcel writes the list with writeTypedList and the parcel constructor
 * reads it back with the element CREATOR, so both sides must keep the same order and element type.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartoonAnswerKeysBean implements Parcelable {

    private List<CartoonTextsBean> texts;

    protected CartoonAnswerKeysBean(Parcel in) {
        texts = in.createTypedArrayList(CartoonTextsBean.CREATOR);
    }

    public static final Creator<CartoonAnswerKeysBean> CREATOR = new Creator<CartoonAnswerKeysBean>() {
        @Override
        public CartoonAnswerKeysBean createFromParcel(Parcel in) {
            return new CartoonAnswerKeysBean(in);
        }

        @Override
        public CartoonAnswerKeysBean[] newArray(int size) {
            return new CartoonAnswerKeysBean[size];
        }
    };

    public List<CartoonTextsBean> getTexts() {
        return texts;
    }

    public void setTexts(List<CartoonTextsBean> texts) {
        this.texts = texts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(texts);
    }
}
