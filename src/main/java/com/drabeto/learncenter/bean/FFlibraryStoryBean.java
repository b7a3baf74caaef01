/*
 * Holds a Code and Message string plus a list of ResultBean story entries, each with an id, book
 * fields, counters, several boolean flags and a list of string paths. playStatus sits in the same
 * entry and is read and written the same way, through isPlayStatus and setPlayStatus, and nothing
 * in the class sets it from any other field.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class FFlibraryStoryBean {

    private String Code;
    private String Message;
    /**
     * Null until setResult is called; the getter returns the same list reference that was stored.
     */
    private List<ResultBean> Result;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private int SysNo;
        private String BookISBN;
        private String BookImg;
        private String Title;
        private int PlayCount;
        /**
         * Stored as an int with no conversion, so reading it as a date is left to callers; it
         * defaults to 0.
         */
        private int RecordingDate;
        private int CollectCount;
        private boolean IsRecommended;
        private boolean IsCollect;
        /**
         * Element strings are kept as given, and the getter returns the stored list, so edits made
         * through it affect this entry.
         */
        private List<String> TaletelingPath;
        /**
         * Boolean fields default to false when never set.
         */
        private boolean IsVolumeVisible;
        private boolean IsCanPlay;
        private boolean playStatus;

        /**
         * Accessors for IsCanPlay and IsVolumeVisible drop the Is prefix (isCanPlay, setCanPlay),
         * while those for IsRecommended and IsCollect keep it (isIsRecommended, setIsRecommended).
         * Code that finds these flags by java.beans property name therefore sees canPlay and
         * volumeVisible, but isRecommended and isCollect.
         */
        public boolean isCanPlay() {
            return IsCanPlay;
        }

        public void setCanPlay(boolean canPlay) {
            IsCanPlay = canPlay;
        }

        public boolean isVolumeVisible() {
            return IsVolumeVisible;
        }

        public void setVolumeVisible(boolean volumeVisible) {
            IsVolumeVisible = volumeVisible;
        }

        /**
         * playStatus is independent of IsCanPlay; setting one never changes the other.
         */
        public boolean isPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(boolean playStatus) {
            this.playStatus = playStatus;
        }

        public int getSysNo() {
            return SysNo;
        }

        public void setSysNo(int SysNo) {
            this.SysNo = SysNo;
        }

        public String getBookISBN() {
            return BookISBN;
        }

        public void setBookISBN(String BookISBN) {
            this.BookISBN = BookISBN;
        }

        public String getBookImg() {
            return BookImg;
        }

        public void setBookImg(String BookImg) {
            this.BookImg = BookImg;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getPlayCount() {
            return PlayCount;
        }

        public void setPlayCount(int PlayCount) {
            this.PlayCount = PlayCount;
        }

        public int getRecordingDate() {
            return RecordingDate;
        }

        public void setRecordingDate(int RecordingDate) {
            this.RecordingDate = RecordingDate;
        }

        public int getCollectCount() {
            return CollectCount;
        }

        public void setCollectCount(int CollectCount) {
            this.CollectCount = CollectCount;
        }

        public boolean isIsRecommended() {
            return IsRecommended;
        }

        public void setIsRecommended(boolean IsRecommended) {
            this.IsRecommended = IsRecommended;
        }

        public boolean isIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(boolean IsCollect) {
            this.IsCollect = IsCollect;
        }

        public List<String> getTaletelingPath() {
            return TaletelingPath;
        }

        public void setTaletelingPath(List<String> TaletelingPath) {
            this.TaletelingPath = TaletelingPath;
        }
    }
}
