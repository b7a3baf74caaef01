/*
 * Plain data holder for one audio record: its identifiers, cover image, play link, creation time
 * text, duration both as a number and as preformatted text, and a praise value. Every field has a
 * matching getter and setter with no checks or conversion, so values come back exactly as they
 * were set.
 */
package com.drabeto.learncenter.bean;

public class AudioBean {
    private int id;
    private String name;
    private String coverImg;
    private  int recordFrom;
    /**
     * customerId is a long while the other ids are int, so it can hold values beyond the int
     * range.
     */
    private long customerId;
    private int resourceId;
    private String createTimeFormat;
    private String playLink;
    /**
     * resourceDuration and rDurationFormat are stored separately; setting one never updates the
     * other.
     */
    private int resourceDuration;
    private String rDurationFormat;
    /**
     * Typed as Object, so callers get no fixed type back and must check or cast whatever was set,
     * which may be null.
     */
    private Object praiseNums;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getRecordFrom() {
        return recordFrom;
    }

    public void setRecordFrom(int recordFrom) {
        this.recordFrom = recordFrom;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getCreateTimeFormat() {
        return createTimeFormat;
    }

    public void setCreateTimeFormat(String createTimeFormat) {
        this.createTimeFormat = createTimeFormat;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public int getResourceDuration() {
        return resourceDuration;
    }

    public void setResourceDuration(int resourceDuration) {
        this.resourceDuration = resourceDuration;
    }

    public String getRDurationFormat() {
        return rDurationFormat;
    }

    public void setRDurationFormat(String rDurationFormat) {
        this.rDurationFormat = rDurationFormat;
    }

    public Object getPraiseNums() {
        return praiseNums;
    }

    public void setPraiseNums(Object praiseNums) {
        this.praiseNums = praiseNums;
    }

}
