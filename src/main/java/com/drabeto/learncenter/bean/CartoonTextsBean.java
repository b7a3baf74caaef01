/*
 * A text option with a long id, a value, an option status and a hidden flag, passed between
 * Android components as a Parcelable. The parcel order is id, value, status, hidden, and
 * writeToParcel and the Parcel constructor must keep that order the same.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabeto.learncenter.common.JumpIntentKey;

public class CartoonTextsBean implements Parcelable {

    private long id;
    private String value;
    private JumpIntentKey.OPTION_STATUS status;
    /**
     * An int rather than a boolean, even though its getter is named isHidden.
     */
    private int hidden;

    /**
     * This is the only constructor, so with no public one, instances outside this package and its
     * subclasses come only from CREATOR.
     */
    protected CartoonTextsBean(Parcel in) {
        id = in.readLong();
        value = in.readString();
        int statusIndex = in.readInt();
        // Example: -1 reads back as null, and any other value is used as an index into
        // OPTION_STATUS.values().
        status = statusIndex == -1 ? null : JumpIntentKey.OPTION_STATUS.values()[statusIndex];
        hidden = in.readInt();
    }

    public static final Creator<CartoonTextsBean> CREATOR = new Creator<CartoonTextsBean>() {
        @Override
        public CartoonTextsBean createFromParcel(Parcel in) {
            return new CartoonTextsBean(in);
        }

        @Override
        public CartoonTextsBean[] newArray(int size) {
            return new CartoonTextsBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public JumpIntentKey.OPTION_STATUS getStatus() {
        return status;
    }

    public void setStatus(JumpIntentKey.OPTION_STATUS status) {
        this.status = status;
    }

    public int isHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(value);
        // Writes the enum ordinal, or -1 when the status is null.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeInt(hidden);
    }
}
