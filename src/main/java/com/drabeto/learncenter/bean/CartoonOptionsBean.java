/*
 * Holds the media and text lists of one option: image, video and audio entries as CartoonMediaBean
 * and text entries as CartoonTextsBean. It can be flattened into an Android Parcel and rebuilt
 * from one, so the four lists travel together between components. The parcel constructor must read
 * the lists in exactly the order writeToParcel writes them.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartoonOptionsBean implements Parcelable {

    private List<CartoonMediaBean> images;
    private List<CartoonTextsBean> texts;
    private List<CartoonMediaBean> videos;
    private List<CartoonMediaBean> audios;

    /**
     * Reads the four lists in the order writeToParcel writes them: images, texts, videos, audios.
     * Reordering either side would hand one list's bytes to the wrong field. A list written as
     * null comes back as null.
     */
    protected CartoonOptionsBean(Parcel in) {
        images = in.createTypedArrayList(CartoonMediaBean.CREATOR);
        texts = in.createTypedArrayList(CartoonTextsBean.CREATOR);
        videos = in.createTypedArrayList(CartoonMediaBean.CREATOR);
        audios = in.createTypedArrayList(CartoonMediaBean.CREATOR);
    }

    public CartoonOptionsBean(){ }

    public List<CartoonMediaBean> getImages() {
        return images;
    }

    public void setImages(List<CartoonMediaBean> images) {
        this.images = images;
    }

    public List<CartoonMediaBean> getVideos() {
        return videos;
    }

    public void setVideos(List<CartoonMediaBean> videos) {
        this.videos = videos;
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

    public static final Creator<CartoonOptionsBean> CREATOR = new Creator<CartoonOptionsBean>() {
        @Override
        public CartoonOptionsBean createFromParcel(Parcel in) {
            return new CartoonOptionsBean(in);
        }

        @Override
        public CartoonOptionsBean[] newArray(int size) {
            return new CartoonOptionsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(images);
        dest.writeTypedList(texts);
        dest.writeTypedList(videos);
        dest.writeTypedList(audios);
    }
}
