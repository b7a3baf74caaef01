/*
 * Keeps the logged-in user's data and a few app settings in one private SharedPreferences file,
 * reached through the static MyApplication.context, which must be set before any call. Each method
 * opens the file by name, reads a single key with a default, or writes a single key and commits it
 * at once. The put methods return the commit result, while setUrlConfig, setTime and the setters
 * after them ignore it. Two flags are kept, one of them the update flag, which is consumed when
 * read. The timing keys at the end are built from the stored customer id, so they are separate for
 * each user.
 */
package com.drabeto.learncenter.common;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginUserSharePrefernce {

    /**
     * Every accessor opens this one file in private mode, so all keys share one namespace and
     * clearData removes all of them together.
     */
    private static final String PREFERENCE_NAME = "fancy_flc_user";

    /**
     * Key names inside the file; changing one leaves values already stored under the old name
     * unreachable through these methods.
     */
    private static String customerId_key = "customerId";
    private static String mobile_key = "mobile";
    private static String headerImageUrl_key = "headerImageUrl";
    private static String password_key = "password";
    private static String update_key = "update";
    private static String name_key = "name";
    private static String fid_key = "fid";
    private static String token_key = "token";
    private static String isLogin_key = "isLogin";

    /**
     * Removes every entry, not only the login fields: the URL config, the stored time, the answer
     * count and the per-user timing keys go too. commit writes to storage before returning.
     */
    public static void clearData() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor = settings.edit();
        mSharedPreferencesEditor.clear().commit();
    }

    /**
     * Writes any key into the same file; a key equal to one of the names above replaces that
     * field. Returns false if commit could not write to storage.
     */
    public static boolean putString(String key, String value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putCustomId(long value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(customerId_key, value);
        return editor.commit();
    }

    /**
     * Returns 0 when no id has been stored or after clearData; the per-package keys below then
     * start with "0_".
     */
    public static long getCustomId() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getLong(customerId_key, 0);
    }

    public static boolean putMobile(String value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(mobile_key, value);
        return editor.commit();
    }

    /**
     * Like the other String getters, returns the empty string when the key is absent.
     */
    public static String getMobile() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(mobile_key, "");
    }

    public static boolean putPassword(String value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(password_key, value);
        return editor.commit();
    }

    public static String getPassword() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(password_key, "");
    }

    public static boolean putName(String value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name_key, value);
        return editor.commit();
    }

    /**
     * Stored under a literal key rather than one of the key fields, and read with an empty-string
     * default.
     */
    public static String getUrlConfig() {
        String urlConfig = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).getString(
                "UrlConfig", "");
        return urlConfig;
    }

    /**
     * Unlike the put methods, returns nothing, so the commit outcome is not reported to the
     * caller.
     */
    public static void setUrlConfig(String urlConfig) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(
                "UrlConfig", urlConfig);
        editor.commit();
    }

    public static String getName() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(name_key, "");
    }

    public static boolean putFid(String value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(fid_key, value);
        return editor.commit();
    }

    public static String getFid() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(fid_key, "");
    }

    public static boolean putToken(String value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(token_key, value);
        return editor.commit();
    }

    public static String getToken() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(token_key, "");
    }

    public static boolean putHeaderPath(String value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(headerImageUrl_key, value);
        return editor.commit();
    }

    public static String getHeaderPath() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(headerImageUrl_key, "");
    }

    /**
     * Sets or clears the one-shot flag that isUpdate reads and resets.
     */
    public static boolean update(boolean value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(update_key, value);
        return editor.commit();
    }

    /**
     * Read-and-reset: a stored true is returned once and overwritten with false, so the next call
     * returns false until update(true) runs again.
     */
    public static boolean isUpdate() {
        boolean result = false;
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // A missing key counts as false, so nothing is written in that case.
        if (settings.getBoolean(update_key, false)) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(update_key, false);
            editor.commit();
            result = true;
        }
        return result;
    }

    public static boolean login(boolean value) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(isLogin_key, value);
        return editor.commit();
    }

    /**
     * False until login(true) has been committed, and false again after clearData.
     */
    public static boolean isLogin() {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getBoolean(isLogin_key, false);
    }

    public static void setTime(long time) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("systemtime", time);
        editor.commit();
    }

    /**
     * Returns 0 when setTime has never been called.
     */
    public static long getTime() {
        return MyApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getLong("systemtime", 0);
    }

    /**
     * Kept under one key for the whole file, not per customer or package; reads default to 0.
     */
    public static void setCartoonRightAnswer(int rightAnswer) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("do_it_again_right", rightAnswer);
        editor.commit();
    }

    public static int getCartoonRightAnswer() {
        return MyApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt("do_it_again_right", 0);
    }

    /**
     * The key joins the stored customer id and the package id, e.g. id 42 and package "7" give
     * "42_7_question_time", so each user keeps a separate time per package. The id is read at call
     * time, so the same package maps to a new key after the customer changes.
     */
    public static void setCartoonQuestionTime(long time, String homePackageId) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(String.valueOf(getCustomId() + "_" + homePackageId + "_question_time"), time);
        editor.commit();
    }

    /**
     * Finds the value only while the same customer id is stored as when it was written; otherwise
     * it looks up a different key and returns 0.
     */
    public static long getCartoonQuestionTime(String homePackageId) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(String.valueOf(getCustomId() + "_" + homePackageId + "_question_time"), 0);
    }

    /**
     * The "_start_time" suffix keeps this value apart from the question time of the same customer
     * and package.
     */
    public static void setRecordStartTime(long time, String homePackageId) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(String.valueOf(getCustomId() + "_" + homePackageId + "_start_time"), time);
        editor.commit();
    }

    public static long getRecordStartTime(String homePackageId) {
        SharedPreferences settings = MyApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(String.valueOf(getCustomId() + "_" + homePackageId + "_start_time"), 0);
    }
}
