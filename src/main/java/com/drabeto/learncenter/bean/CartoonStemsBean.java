/*
 * Groups audio, text, video and image lists and flattens them into an Android Parcel and back,
 * like CartoonOptionsBean but with its own field order.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartoonStemsBean implements Parcelable {

    private List<CartoonMediaBean> audios;
    private List<CartoonTextsBean> texts;
    private List<CartoonMediaBean> videos;
    private List<CartoonMediaBean> images;

    /**
     * Reads audios, texts, videos, images, the order writeToParcel uses. This order differs from
     * CartoonOptionsBean's, which starts with images, so parcel code copied between the two must
     * keep each class's own order. A list written as null is read back as null.
     */
    protected CartoonStemsBean(Parcel in) {
        audios = in.createTypedArrayList(CartoonMediaBean.CREATOR);
        texts = in.createTypedArrayList(CartoonTextsBean.CREATOR);
        videos = in.createTypedArrayList(CartoonMediaBean.CREATOR);
        images = in.createTypedArrayList(CartoonMediaBean.CREATOR);
    }

    public List<CartoonMediaBean> getVideos() {
        return videos;
    }

    public void setVideos(List<CartoonMediaBean> videos) {
        this.videos = videos;
    }

    public List<CartoonMediaBean> getImages() {
        return images;
    }

    public void setImages(List<CartoonMediaBean> images) {
        this.images = images;
    }

    public List<CartoonMediaBean> getAudios() {
        return audios;
    }

    public void setAudios(List<CartoonMediaBean> audios) {
        this.audios = audios;
    }

    public List<CartoonTextsBean> getTexts() {
        return texts;
    }

    public void setTexts(List<CartoonTextsBean> texts) {
        this.texts = texts;
    }

    public static final Creator<CartoonStemsBean> CREATOR = new Creator<CartoonStemsBean>() {
        @Override
        public CartoonStemsBean createFromParcel(Parcel in) {
            return new CartoonStemsBean(in);
        }

        @Override
        public CartoonStemsBean[] newArray(int size) {
            return new CartoonStemsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the reading order in the parcel constructor; writeTypedList records a length and
     * each element, or a marker for a null list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(audios);
        dest.writeTypedList(texts);
        dest.writeTypedList(videos);
        dest.writeTypedList(images);
    }
}
