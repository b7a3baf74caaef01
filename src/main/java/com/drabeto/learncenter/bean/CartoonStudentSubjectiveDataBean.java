/*
 * Describes a subjective question: a category, a question id, a name, a subtitle JSON string and a
 * list of stems. Only the nested StemsListBean is Parcelable, so a single stem can be passed to
 * other Android components while the outer object cannot be parceled. The outer fields have
 * getters only and stay null until they are filled from outside.
 */
package com.drabeto.learncenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartoonStudentSubjectiveDataBean {

    private String categoryId;
    private String subjectQuestionId;
    private String questionName;
    /**
     * Kept as raw text; nothing in this class parses the JSON.
     */
    private String subtitleJsonStr;
    private List<StemsListBean> stemsList;

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubjectQuestionId() {
        return subjectQuestionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getSubtitleJsonStr() {
        return subtitleJsonStr;
    }

    public List<StemsListBean> getStemsList() {
        return stemsList;
    }

    public static class StemsListBean implements Parcelable {

        private String key;
        private String value;

        /**
         * This is the only constructor, so outside this package and its subclasses, stems are
         * created only through CREATOR. It reads the key and then the value, which matches the
         * write order in writeToParcel; swapping either side would exchange the two strings.
         */
        protected StemsListBean(Parcel in) {
            key = in.readString();
            value = in.readString();
        }

        public static final Creator<StemsListBean> CREATOR = new Creator<StemsListBean>() {
            @Override
            public StemsListBean createFromParcel(Parcel in) {
                return new StemsListBean(in);
            }

            @Override
            public StemsListBean[] newArray(int size) {
                return new StemsListBean[size];
            }
        };

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only two strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }
    }
}
