/*
 * Holds one sentence of a video: its position in the list, its start and end values, the
 * transcript, and either a translation or a status code, plus a playOrPause value. The two full
 * constructors differ only in the last argument, so an object built with a translation has status
 * 0, and one built with a status has a null translation. playOrPause is set only through its
 * setter.
 */
package com.drabeto.learncenter.common;

public class VideoSentenceDataBean {
    private int playOrPause;
    private int index;
    private int curStart;
    private int curEnd;
    private String transcript;
    private int status;
    /**
     * Read and written through getTranslation and setTranslation, which use the singular name.
     */
    private String translations;

    public int getPlayOrPause() {
        return playOrPause;
    }

    public void setPlayOrPause(int playOrPause) {
        this.playOrPause = playOrPause;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCurStart() {
        return curStart;
    }

    public void setCurStart(int curStart) {
        this.curStart = curStart;
    }

    public int getCurEnd() {
        return curEnd;
    }

    public void setCurEnd(int curEnd) {
        this.curEnd = curEnd;
    }

    public String getTranscript() {
        return transcript;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTranslation() {
        return translations;
    }

    public void setTranslation(String translation) {
        this.translations = translation;
    }

    /**
     * Leaves all ints at 0 and both strings null until the setters are called.
     */
    public VideoSentenceDataBean() {
    }

    /**
     * Status stays 0 here; use the other constructor or setStatus to set it.
     */
    public VideoSentenceDataBean(int index, int curStart, int curEnd, String transcript, String translations) {
        this.index = index;
        this.curStart = curStart;
        this.curEnd = curEnd;
        this.transcript = transcript;
        this.translations = translations;
    }

    /**
     * The translation stays null here and getTranslation returns null until setTranslation is
     * called.
     */
    public VideoSentenceDataBean(int index, int curStart, int curEnd, String transcript, int status) {
        this.index = index;
        this.curStart = curStart;
        this.curEnd = curEnd;
        this.transcript = transcript;
        this.status = status;
    }
}
