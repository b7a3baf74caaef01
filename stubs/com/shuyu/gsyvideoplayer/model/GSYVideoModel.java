package com.shuyu.gsyvideoplayer.model;

/** Stand-in for GSYVideoPlayer's GSYVideoModel (not served by any registry): only the members this app calls. */
public class GSYVideoModel {

    /**
     * Never read here, while the library's model also offers getUrl and getTitle.
     */
    private final String mUrl;
    private final String mTitle;

    public GSYVideoModel(String url, String title) {
        mUrl = url;
        mTitle = title;
    }
}
