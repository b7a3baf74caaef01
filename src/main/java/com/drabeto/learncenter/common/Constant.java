/*
 * Builds the service URLs from one server root and keeps process-wide login and school state in
 * mutable static fields. The root comes from the system property learncenter.server, with a local
 * default. It is read once when the class loads, so changing the property later has no effect on
 * these URLs.
 */
package com.drabeto.learncenter.common;

import android.os.Environment;

public class Constant {
    private static final String SERVER = System.getProperty("learncenter.server", "http://localhost:8080/");

    public static final String BASE_URL = SERVER + "api/";
    public static final String MALL_SERVICE_URL = SERVER + "mall/";
    public static final String BUSINESS_SERVICE_URL = SERVER + "fflibrary/";

    /**
     * Shared mutable state, empty or false at start. Any code may overwrite it, and nothing here
     * synchronizes access.
     */
    public static String JSESSIONID = "";
    public static String loginToken = "";
    public static boolean isLogin = false;
    public static boolean isBind = false;
    public static String schoolID = "";
    public static String schoolName = "";

    /** Separates the parts of recording file and folder names: id_date, id_date_release. */
    public static final String DIVID_CODE = "_";

    /** Folder of the downloaded question banks (customId_packageId.td). */
    public static final String CARTOON_QUESTION_BANK =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/LearnCenter/questionBank/";

    /** The caller appends "&fid=...&token=..." to it. */
    public static String getMallLoginUrl() {
        return MALL_SERVICE_URL + "rct/login?from=app";
    }

    public static String getMyLesson() {
        return MALL_SERVICE_URL + "rct/myLesson";
    }

    public static String getMallActivity() {
        return MALL_SERVICE_URL + "rct/activity";
    }

    public static String getMallOrder() {
        return MALL_SERVICE_URL + "rct/order";
    }

    public static String getMallShopCart() {
        return MALL_SERVICE_URL + "rct/shopCart";
    }

    /**
     * Ids are appended as given, e.g. ("12", "3") gives MALL_SERVICE_URL +
     * "rct/courseDetail?id=12&schoolId=3".
     */
    public static String getCourseDetail(String courseId, String schoolId) {
        return MALL_SERVICE_URL + "rct/courseDetail?id=" + courseId + "&schoolId=" + schoolId;
    }
}
