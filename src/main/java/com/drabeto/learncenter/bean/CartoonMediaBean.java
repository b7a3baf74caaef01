/*
 * A media item (id, image URL, play link, resource name, type and option status) that can pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: the int id, the four strings, then the status as an int. The
 * status is flattened to its enum ordinal, and -1 stands for null.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabeto.learncenter.common.JumpIntentKey;

public class CartoonMediaBean implements Parcelable {

    private int id;
    private String imgUrl;
    private String playLink;
    private String resourceName;
    private String type;
    private JumpIntentKey.OPTION_STATUS status;

    /**
     * This public no-argument constructor lets callers create an instance and fill it through
     * setters before parceling.
     */
    public CartoonMediaBean() {
    }

    protected CartoonMediaBean(Parcel in) {
        id = in.readInt();
        imgUrl = in.readString();
        playLink = in.readString();
        resourceName = in.readString();
        type = in.readString();
        // Example: a null status was written as -1 and comes back as null, while ordinal 2 comes
        // back as values()[2]. Because the ordinal is what gets stored, the writing side and the
        // reading side must see the same constant order in OPTION_STATUS.
        int statusIndex = in.readInt();
        status = statusIndex == -1 ? null : JumpIntentKey.OPTION_STATUS.values()[statusIndex];
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CartoonMediaBean> CREATOR = new Creator<CartoonMediaBean>() {
        @Override
        public CartoonMediaBean createFromParcel(Parcel in) {
            return new CartoonMediaBean(in);
        }

        @Override
        public CartoonMediaBean[] newArray(int size) {
            return new CartoonMediaBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JumpIntentKey.OPTION_STATUS getStatus() {
        return status;
    }

    public void setStatus(JumpIntentKey.OPTION_STATUS status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imgUrl);
        dest.writeString(playLink);
        dest.writeString(resourceName);
        dest.writeString(type);
        // Writes -1 for a null status so the reader can tell it apart from ordinal 0.
        dest.writeInt(status == null ? -1 : status.ordinal());
    }
}
