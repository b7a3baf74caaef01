/*
 * Static helpers for the app: display and unit conversion, version and time values, image URL
 * building, Gson parsing into BaseBean<T> through ParameterizedTypeImpl, input checks, and the
 * question flow. switchFragment and switchNewFragment take a question index and either commit a
 * question fragment into a container or, past the last question, move to a summary activity;
 * getFragment builds fragments for a whole list, and getCartoonFrgName labels them. The two
 * playOrPauseAudio methods link an MAudioPlayer's callbacks to a speaker icon's animation, and
 * stopVoiceImage resets that icon. Stores for answers, questions and recordings share one text
 * format, written by transMapToString and read by transStringToMap, and each save reads, merges
 * and then rewrites the whole file.
 */
package com.drabeto.learncenter.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.AudioBean;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonMediaBean;
import com.drabeto.learncenter.bean.CartoonOptionsBean;
import com.drabeto.learncenter.bean.CartoonStudentSubjectiveDataBean;
import com.drabeto.learncenter.bean.ListenSpeakDetailDataBean;
import com.drabeto.learncenter.bean.QuestionVOsBean;
import com.drabeto.learncenter.common.JumpIntentKey;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.common.MAudioPlayer;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.ui.activity.CartoonFinishedActivity;
import com.drabeto.learncenter.ui.activity.CartoonStaticsActivity;
import com.drabeto.learncenter.ui.adapter.PreviewHomeworkAdapter;
import com.drabeto.learncenter.ui.fragment.GrammarChooseFillBlankFragment;
import com.drabeto.learncenter.ui.fragment.GrammarChooseFillBlankNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarChooseFillBlankNewPreFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenAndImageChooseTextFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenAndImageChooseTextNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenChooseImageFragment;
import com.drabeto.learncenter.ui.fragment.GrammarListenChooseImageNewFragment;
import com.drabeto.learncenter.ui.fragment.GrammarSeeImageChooseFragment;
import com.drabeto.learncenter.ui.fragment.GrammarSeeImageChooseNewFragment;
import com.drabeto.learncenter.ui.fragment.MyBaseFragment;
import com.drabeto.learncenter.ui.fragment.SeeWordPuzzleFragment;
import com.drabeto.learncenter.ui.fragment.SeeWordPuzzleNewFragment;
import com.drabeto.learncenter.ui.fragment.WordFillBlankFragment;
import com.drabeto.learncenter.ui.fragment.WordFillBlankNewFragment;
import com.drabeto.learncenter.ui.fragment.WordListenChooseImageFragment;
import com.drabeto.learncenter.ui.fragment.WordListenChooseImageNewFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageChooseWordFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageChooseWordNewFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageListenSpellFragment;
import com.drabeto.learncenter.ui.fragment.WordSeeImageListenSpellNewFragment;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. Many helpers read MyApplication.context, so that context must be
 * available before they are called.
 */
public class Utils {

    private static float mDensity = 160;

    /**
     * 本地录音记录分隔符
     */
    public static String LOCALRE_CORDER_DIVIDE = "&&";


    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight() {
        // Stays 0 when the platform has no status bar dimension, so callers get 0 rather than an
        // exception.
        int result = 0;
        // Looks up the platform's own dimension by name in the "android" package. getIdentifier
        // returns 0 when no such resource exists, and the check below relies on that.
        int resourceId = MyApplication.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // getDimensionPixelSize converts the dimension to whole pixels for the current display
            // density.
            result = MyApplication.context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Multiplies by the density factor and truncates toward zero, without rounding. At density
     * 2.75, 10 dip is 27.5, which is returned as 27. px2dip rounds instead.
     */
    public static int dip2pix(Context context, int dip) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.density * dip);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number. At
        // density 3, 100 px gives 33.33 + 0.5 = 33.83, which becomes 33, and 50 px gives 16.67 +
        // 0.5 = 17.17, which becomes 17.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 把json 转化为JsonBean<T> 对象
     *
     * @param reader
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> BaseBean<T> fromJsonObject(String reader, Class<T> clazz) {

        // A Class object alone cannot express a generic type, so the type BaseBean<clazz> is built
        // at runtime. Without it, Gson would not know which type to create for the T-typed parts
        // of BaseBean.
        Type type = new ParameterizedTypeImpl(BaseBean.class, new Class[]{clazz});
        // If the text is not valid JSON for this type, Gson throws JsonSyntaxException, and this
        // method does not catch it.
        BaseBean<T> object = new Gson().fromJson(reader, type);
        return object;

    }

    /**
     * 获取本地录音数据
     *
     * @return
     */
    public static ArrayList<AudioBean> getLoctionAudio() {

        // Filters on the file path column with a LIKE and a bound argument. Only audio rows whose
        // stored path begins with the recorder folder prefix are returned.
        String selection = MediaStore.Audio.Media.DATA + " " + "like ?";
        // Cuts the last character off the recorder path and appends the % wildcard. If the path is
        // "/x/rec/", the pattern becomes "/x/rec%". getRecorderAudioPath is called twice, so both
        // calls must return the same string.
        String[] selectionArgs = new String[]{FileUtils.getRecorderAudioPath().substring(0, FileUtils.getRecorderAudioPath().length() - 1) + "%"};


        // Of the six columns requested, only DURATION and DATA are copied into each AudioBean. A
        // null sort order leaves the row order to the media provider.
        Cursor cursor = MyApplication.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.ALBUM_ID
                }, selection, selectionArgs, null);
        ArrayList<AudioBean> audioBeens = new ArrayList<>();
        // A fresh cursor is positioned before the first row. The first moveToNext therefore lands
        // on row 0, and count iterations visit every row once.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            AudioBean audioBean = new AudioBean();

            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));// 音乐标题
            // DURATION is in milliseconds, and integer division by 1000 truncates to whole
            // seconds. For example, 61500 ms becomes 61.
            audioBean.setResourceDuration((int) (cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) / 1000));
            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));// 音乐路径

            audioBean.setPlayLink(url);
            audioBeens.add(audioBean);
        }
        // The beans hold copied values, so the list stays usable after the cursor is released.
        cursor.close();
        return audioBeens;
    }

    /**
     * 手机号验证
     *
     * @param mobiles   经过非法字符处理的手机号码
     * @return 验证通过返回true
     */
    public static boolean isMobileNO(String mobiles) {
        // String.matches must cover the whole input, so the number must be exactly 11 digits with
        // nothing around it. "13800000000" passes. "+8613800000000" and "12800000000" fail, the
        // second because its second digit is not in the allowed set.
        String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null or empty input is rejected here, before the regex runs.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * 获得屏幕宽度
     *
     * @return px
     */
    public static int getScreeWidth() {
        // Returns the display width in pixels for the current rotation, so the width and height
        // values swap when the device turns.
        WindowManager wm = (WindowManager) MyApplication.context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获得屏幕高度
     *
     * @return px
     */
    public static int getScreeHeight() {
        // Like getScreeWidth, this follows the current rotation.
        WindowManager wm = (WindowManager) MyApplication.context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 获得工程版本名称
     *
     * @return
     */
    public static String getVersionName() {
        String versionName;
        try {
            PackageManager manager = MyApplication.context.getPackageManager();
            // Flags 0 request the basic PackageInfo, which already contains the version fields.
            PackageInfo info = manager.getPackageInfo(MyApplication.context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup is logged and replaced by the placeholder "0.00", so callers get a
            // string instead of an exception.
            versionName = "0.00";
        }
        return versionName;
    }

    /**
     * 获得工程版本号
     *
     * @return
     */
    public static int getVersionCode() {
        // Stays 0 if the lookup throws, so a result of 0 means the version code could not be read.
        int i = 0;
        try {
            PackageManager manager = MyApplication.context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(MyApplication.context.getPackageName(), 0);
            i = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 获取当前时间戳（秒）
     *
     * @return 1474868833
     */
    public static long getCurrentTime() {
        // Integer division drops the milliseconds. For example, 1000999 ms becomes 1000 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取加上保存的时间差后的当前时间戳（秒）
     *
     * @return 1474868833
     */
    public static long getCurrentTimeMillis() {
        // Adds the offset saved by LoginUserSharePrefernce.getTime() to the device clock, and the
        // result is in seconds. A device time of 1000 s with a stored offset of -30 gives 970.
        return System.currentTimeMillis() / 1000 + LoginUserSharePrefernce.getTime();
    }

    /**
     * A null input gives an empty Uri. A string that already contains "http" is parsed as it is.
     * Anything else is treated as a path on the fixed image host and appended to that base, so
     * "a/b.png" becomes the base plus "a/b.png".
     */
    public static Uri getImgUri(String imgUrl) {
        if (imgUrl == null) {
            return Uri.parse("");
        } else {
            // The test is contains, not startsWith. "https" links pass it, and so does any
            // relative path that has "http" anywhere inside it.
            if (imgUrl.contains("http")) {
                return Uri.parse(imgUrl);
            } else {
                return Uri.parse("http://image.media-host.example/" + imgUrl);
            }
        }

    }

    /**
     * 解析图片链接
     *
     * @param imgUrl
     * @return
     */
    public static String getImgUrlUtil(String imgUrl) {
        // Uses the same rules as getImgUri but returns the text form, with null giving "".
        if (imgUrl == null) {
            return "";
        } else {
            if (imgUrl.contains("http")) {
                return imgUrl;
            } else {
                return "http://image.media-host.example/" + imgUrl;
            }
        }

    }

    /**
     * 根据id 获取url
     *
     * @param urlId
     * @return
     */
    public static String getUrlIndex(String urlId) {
        // Starts empty, so an unknown id or a parse error both give "".
        String url = "";
        try {
            // The cached config must be a JSON object holding the "UrlConfig" array. A
            // JSONException from parsing is caught below, and url stays empty.
            JSONArray jsonArray = new JSONObject(LoginUserSharePrefernce.getUrlConfig()).optJSONArray("UrlConfig");
            int length = jsonArray.length();
            // Searches the entries in order. The first entry whose OperationId equals urlId wins,
            // and later duplicates are not read.
            for (int i = 0; i < length; i++) {
                JSONObject urlJson = jsonArray.optJSONObject(i);
                // urlId must not be null. optString returns "" for a missing field, so an entry
                // without OperationId matches only an empty urlId.
                if (urlId.equals(urlJson.optString("OperationId"))) {
                    // The address is taken from the OperationTip field of the matching entry.
                    url = urlJson.optString("OperationTip");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 获取图片路径
     *
     * @return
     */
    public static String getPicPath(String picPath, int w, int h) {

        // Appends an image-processing query that asks for a fill-mode resize to w by h with PNG
        // output. With w=200 and h=100 it contains "w_200,h_100". Because it adds "?", picPath
        // must not already carry a query string.
        return picPath + "?x-oss-process=image/resize,m_fill,w_" + w + ",h_" + h + ",limit_0/auto-orient,0/format,png";
    }


    /**
     * @param context
     * @param transaction
     * @param questionBankList
     * @param index
     * @param resId
     */
    @SuppressLint("ResourceType")
    public static void switchFragment(Activity context, FragmentTransaction transaction,
                                      ArrayList<QuestionVOsBean> questionBankList, int index,
                                      int resId, JumpIntentKey.QUESTION_ENTER_TYPE type,
                                      String homePackageId,
                                      String studentHomeworkId,
                                      String lessonNameStr,
                                      String unitNameStr) {
        // Stays null unless one of the page keys below matches.
        Fragment fragment = null;
        // Valid indexes run from 0 to totalNum - 1. An index equal to totalNum means the last
        // question has been passed, and the switch below decides what follows.
        int totalNum = questionBankList.size();
        // With 5 questions, index 5 in DO_WORK opens the statistics activity and closes this one.
        // Index 3 falls through and shows question 3.
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
                if (index == totalNum) {
                    //完成作业跳转到完成作业页面
                    Intent intent = new Intent(context, CartoonStaticsActivity.class);
                    // The next screen is always told FINISH_WORK here, whether the caller was in
                    // DO_WORK or CONTINUE_WORK.
                    intent.putExtra("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.FINISH_WORK);
                    intent.putExtra("studentHomeworkId", studentHomeworkId);
                    intent.putExtra("homeworkPackageId", homePackageId);
                    // The count is sent as text, so 5 questions send "5".
                    intent.putExtra("question_num", String.valueOf(totalNum));
                    intent.putExtra("lesson_name", lessonNameStr);
                    intent.putExtra("unit_name", unitNameStr);
                    context.startActivity(intent);
                    // finish removes this activity, so Back does not return to the question screen
                    // after the results open.
                    context.finish();
                    // Returning here is required: get(index) below would be out of range when
                    // index equals totalNum.
                    return;
                }
                break;
            case DO_IT_AGAIN:
                if (index == totalNum) {
                    // The redo path sends less than the first-time path: only the package id, the
                    // original enter type and the count. There is no homework id and no lesson or
                    // unit name.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("homeworkPackageId", homePackageId);
                    // putSerializable accepts the enum because Java enums are Serializable.
                    bundle2.putSerializable("question_enter_type", type);
                    bundle2.putString("question_num", String.valueOf(totalNum));
                    Intent intentFinish = new Intent(context, CartoonFinishedActivity.class);
                    intentFinish.putExtras(bundle2);
                    context.startActivity(intentFinish);
                    context.finish();
                    return;
                }
                break;
            case ERROR_KINDS:
            case HAS_CORRECTED:
            case NOT_CORRECTED:
                // In the review modes, reaching the end only stops. Nothing is started, and no
                // transaction is committed.
                if (index == totalNum) {
                    return;
                }
                break;
        }

        // For FINISH_WORK or any other type without a case above, there is no end check, so index
        // must already be a valid position.
        QuestionVOsBean bean = questionBankList.get(index);
        // The fragment is chosen by the page key. An unknown key, or LCTP without options, leaves
        // the fragment null, and the method then returns without committing a transaction.
        switch (bean.getAppPageKey()) {
            // The image count selects the fragment. Exactly 2 option images select
            // GrammarListenChooseImageFragment. A null image list, or any other count, selects
            // WordListenChooseImageFragment.
            case "LCTP":
                CartoonOptionsBean optionsBeanListen = bean.getOptions();
                if (null != optionsBeanListen) {
                    List<CartoonMediaBean> imageList = optionsBeanListen.getImages();
                    if (null != imageList && imageList.size() == 2) {
                        // These fragments receive the whole list, the index and the total, so each
                        // can reach the other questions.
                        fragment = GrammarListenChooseImageFragment.newInstance(
                                questionBankList,
                                index,
                                totalNum,
                                type,
                                homePackageId,
                                studentHomeworkId,
                                lessonNameStr,
                                unitNameStr);

                    } else {
                        fragment = WordListenChooseImageFragment.newInstance(
                                questionBankList,
                                index,
                                totalNum,
                                type,
                                homePackageId,
                                studentHomeworkId,
                                lessonNameStr,
                                unitNameStr);
                    }
                }
                break;
            case "LPTPT":
                fragment = SeeWordPuzzleFragment.newInstance(
                        questionBankList,
                        index,
                        totalNum,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "LCTW":
                fragment = WordSeeImageChooseWordFragment.newInstance(
                        questionBankList,
                        index,
                        totalNum,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "LLAS":
                fragment = WordSeeImageListenSpellFragment.newInstance(
                        questionBankList,
                        index,
                        totalNum,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "USFB":
                fragment = GrammarChooseFillBlankFragment.newInstance(
                        questionBankList,
                        index,
                        totalNum,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "LAC":
                fragment = GrammarListenAndImageChooseTextFragment.newInstance(
                        questionBankList,
                        index,
                        totalNum,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "LPC":
                fragment = GrammarSeeImageChooseFragment.newInstance(
                        questionBankList,
                        index,
                        totalNum,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "FTB":
                fragment = WordFillBlankFragment.newInstance(
                        questionBankList,
                        index,
                        totalNum,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
        }
        if (fragment == null) {
            return;
        }
        // Custom animations apply only to operations added after they are set, so this call must
        // come before replace.
        transaction.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);
        // replace removes whatever fragments sit in the resId container and adds the new one.
        transaction.replace(resId, fragment);
        // A transaction can be committed only once, so callers need a fresh beginTransaction for
        // every call. commit runs the change asynchronously.
        transaction.show(fragment).commit();
    }


    /**
     * @param context
     * @param transaction
     * @param questionBankList
     * @param index
     * @param resId
     */
    @SuppressLint("ResourceType")
    public static void switchNewFragment(Activity context, FragmentTransaction transaction,
                                         ArrayList<QuestionVOsBean> questionBankList, int index,
                                         int resId, JumpIntentKey.QUESTION_ENTER_TYPE type,
                                         String homePackageId,
                                         String studentHomeworkId,
                                         String lessonNameStr,
                                         String unitNameStr) {
        // The end-of-list handling matches switchFragment step for step. Only the construction of
        // the fragments differs.
        Fragment fragment = null;
        int totalNum = questionBankList.size();
        switch (type) {
            case DO_WORK:
            case CONTINUE_WORK:
                // With 5 questions, index 5 leads to the statistics screen with the count "5".
                if (index == totalNum) {
                    //完成作业跳转到完成作业页面
                    Intent intent = new Intent(context, CartoonStaticsActivity.class);
                    intent.putExtra("question_enter_type", JumpIntentKey.QUESTION_ENTER_TYPE.FINISH_WORK);
                    intent.putExtra("studentHomeworkId", studentHomeworkId);
                    intent.putExtra("homeworkPackageId", homePackageId);
                    intent.putExtra("question_num", String.valueOf(totalNum));
                    intent.putExtra("lesson_name", lessonNameStr);
                    intent.putExtra("unit_name", unitNameStr);
                    context.startActivity(intent);
                    context.finish();
                    return;
                }
                break;
            case DO_IT_AGAIN:
                // The redo path again opens CartoonFinishedActivity without the homework id.
                if (index == totalNum) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("homeworkPackageId", homePackageId);
                    bundle2.putSerializable("question_enter_type", type);
                    bundle2.putString("question_num", String.valueOf(totalNum));
                    Intent intentFinish = new Intent(context, CartoonFinishedActivity.class);
                    intentFinish.putExtras(bundle2);
                    context.startActivity(intentFinish);
                    context.finish();
                    return;
                }
                break;
            case ERROR_KINDS:
            case HAS_CORRECTED:
            case NOT_CORRECTED:
                // The review modes stop at the end without showing anything.
                if (index == totalNum) {
                    return;
                }
                break;
        }

        // Most cases here pass only the single bean and put 0 where switchFragment passes
        // totalNum.
        QuestionVOsBean bean = questionBankList.get(index);
        switch (bean.getAppPageKey()) {
            case "LCTP":
                CartoonOptionsBean optionsBeanListen = bean.getOptions();
                if (null != optionsBeanListen) {
                    List<CartoonMediaBean> imageList = optionsBeanListen.getImages();
                    if (null != imageList && imageList.size() == 2) {
                        // The same two-image rule as in switchFragment applies, but the New
                        // fragments are built from the bean alone.
                        fragment = GrammarListenChooseImageNewFragment.newInstance(
                                bean,
                                index,
                                0,
                                type,
                                homePackageId,
                                studentHomeworkId,
                                lessonNameStr,
                                unitNameStr);

                    } else {
                        fragment = WordListenChooseImageNewFragment.newInstance(
                                bean,
                                index,
                                0,
                                type,
                                homePackageId,
                                studentHomeworkId,
                                lessonNameStr,
                                unitNameStr);
                    }
                }
                break;
            case "LPTPT":
                fragment = SeeWordPuzzleNewFragment.newInstance(
                        bean,
                        index,
                        0,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "LCTW":
                fragment = WordSeeImageChooseWordNewFragment.newInstance(
                        bean,
                        index,
                        0,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "LLAS":
                fragment = WordSeeImageListenSpellNewFragment.newInstance(
                        bean,
                        index,
                        0,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "USFB":
                // USFB is the exception in this method. GrammarChooseFillBlankNewPreFragment gets
                // the whole list and totalNum, as the fragments in switchFragment do.
                fragment = GrammarChooseFillBlankNewPreFragment.newInstance(
                        questionBankList,
                        index,
                        totalNum,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "LAC":
                fragment = GrammarListenAndImageChooseTextNewFragment.newInstance(
                        bean,
                        index,
                        0,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "LPC":
                fragment = GrammarSeeImageChooseNewFragment.newInstance(
                        bean,
                        index,
                        0,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
            case "FTB":
                fragment = WordFillBlankNewFragment.newInstance(
                        bean,
                        index,
                        0,
                        type,
                        homePackageId,
                        studentHomeworkId,
                        lessonNameStr,
                        unitNameStr);
                break;
        }
        // An unknown key, or LCTP without options, leaves fragment null and returns without a
        // commit.
        if (fragment == null) {
            return;
        }
        transaction.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);
        // This replaces the container's contents with the chosen fragment, as in switchFragment.
        transaction.replace(resId, fragment);
        transaction.show(fragment).commit();
    }

    /**
     * 获取所有的作业集合
     *
     * @return
     */
    public static List<MyBaseFragment> getFragment(Activity context, ArrayList<QuestionVOsBean> questionBankList, int index,
                                                   JumpIntentKey.QUESTION_ENTER_TYPE type,
                                                   String homePackageId,
                                                   String studentHomeworkId,
                                                   String lessonNameStr,
                                                   String unitNameStr) {
        // Builds one fragment per question up front rather than one at a time on demand. The type,
        // ids and names are shared by every fragment.
        List<MyBaseFragment> fragmentDatas = new ArrayList<>();
        for (int i = 0; i < questionBankList.size(); i++) {
            MyBaseFragment fragment = null;
            QuestionVOsBean bean = questionBankList.get(i);
            // Uses the same key mapping as switchNewFragment, except that USFB builds
            // GrammarChooseFillBlankNewFragment from the single bean.
            switch (bean.getAppPageKey()) {
                case "LCTP":
                    CartoonOptionsBean optionsBeanListen = bean.getOptions();
                    if (null != optionsBeanListen) {
                        List<CartoonMediaBean> imageList = optionsBeanListen.getImages();
                        // Exactly two option images select the grammar variant. Any other count
                        // selects the word variant.
                        if (null != imageList && imageList.size() == 2) {
                            fragment = GrammarListenChooseImageNewFragment.newInstance(
                                    bean,
                                    index,
                                    0,
                                    type,
                                    homePackageId,
                                    studentHomeworkId,
                                    lessonNameStr,
                                    unitNameStr);

                        } else {
                            fragment = WordListenChooseImageNewFragment.newInstance(
                                    bean,
                                    index,
                                    0,
                                    type,
                                    homePackageId,
                                    studentHomeworkId,
                                    lessonNameStr,
                                    unitNameStr);
                        }
                    }
                    break;
                case "LPTPT":
                    fragment = SeeWordPuzzleNewFragment.newInstance(
                            bean,
                            index,
                            0,
                            type,
                            homePackageId,
                            studentHomeworkId,
                            lessonNameStr,
                            unitNameStr);
                    break;
                case "LCTW":
                    fragment = WordSeeImageChooseWordNewFragment.newInstance(
                            bean,
                            index,
                            0,
                            type,
                            homePackageId,
                            studentHomeworkId,
                            lessonNameStr,
                            unitNameStr);
                    break;
                case "LLAS":
                    fragment = WordSeeImageListenSpellNewFragment.newInstance(
                            bean,
                            index,
                            0,
                            type,
                            homePackageId,
                            studentHomeworkId,
                            lessonNameStr,
                            unitNameStr);
                    break;
                case "USFB":
                    fragment = GrammarChooseFillBlankNewFragment.newInstance(
                            bean,
                            index,
                            0,
                            type,
                            homePackageId,
                            studentHomeworkId,
                            lessonNameStr,
                            unitNameStr);
                    break;
                case "LAC":
                    fragment = GrammarListenAndImageChooseTextNewFragment.newInstance(
                            bean,
                            index,
                            0,
                            type,
                            homePackageId,
                            studentHomeworkId,
                            lessonNameStr,
                            unitNameStr);
                    break;
                case "LPC":
                    fragment = GrammarSeeImageChooseNewFragment.newInstance(
                            bean,
                            index,
                            0,
                            type,
                            homePackageId,
                            studentHomeworkId,
                            lessonNameStr,
                            unitNameStr);
                    break;
                case "FTB":
                    fragment = WordFillBlankNewFragment.newInstance(
                            bean,
                            index,
                            0,
                            type,
                            homePackageId,
                            studentHomeworkId,
                            lessonNameStr,
                            unitNameStr);
                    break;
            }
            // Questions whose key matches no case, or LCTP questions without options, are dropped.
            // The result can then be shorter than the input, and positions shift: with 5 questions
            // and one unknown key at position 1, fragment 1 is question 2.
            if (fragment != null) {
                fragmentDatas.add(fragment);
            }
        }
        // An empty question list gives an empty fragment list.
        return fragmentDatas;
    }

    /**
     * 获取题型名称
     *
     * @param myBaseFragment
     * @return
     */
    public static String getCartoonFrgName(MyBaseFragment myBaseFragment) {
        // Picks the label from the fragment's class, not from any question data. Both
        // listen-and-choose-image classes share one label. A null argument fails every instanceof
        // test and gets "其他", like any class not listed.
        String cartoonTitle = "";
        if (myBaseFragment instanceof GrammarListenChooseImageNewFragment ||

                myBaseFragment instanceof WordListenChooseImageNewFragment
        ) {
            cartoonTitle = "听音选图";
        } else if (myBaseFragment instanceof SeeWordPuzzleNewFragment) {
            cartoonTitle = "看词拼图";
        } else if (myBaseFragment instanceof WordSeeImageChooseWordNewFragment) {
            cartoonTitle = "看图选词";
        } else if (myBaseFragment instanceof WordSeeImageListenSpellNewFragment) {
            cartoonTitle = "听音拼写";
        } else if (myBaseFragment instanceof GrammarChooseFillBlankNewFragment) {
            cartoonTitle = "选词填空";
        } else if (myBaseFragment instanceof GrammarListenAndImageChooseTextNewFragment) {
            cartoonTitle = "听音选择";
        } else if (myBaseFragment instanceof GrammarSeeImageChooseNewFragment) {
            cartoonTitle = "看图选择";

        } else if (myBaseFragment instanceof WordFillBlankNewFragment) {
            cartoonTitle = "填空";
        } else {
            cartoonTitle = "其他";
        }
        return cartoonTitle;
    }

    /**
     * 判断字符串是否为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // Returns false for null or empty text. Otherwise every character must be an ASCII digit:
        // "0012" is true, while "-1", "1.5" and " 12" are false. There is no length limit, so true
        // does not mean the value fits in an int.
        boolean isnum = false;
        if (!TextUtils.isEmpty(str)) {
            // "[0-9]*" would accept empty text, but the isEmpty check above already excludes it,
            // so at least one digit is required.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (isNum.matches()) {
                isnum = true;
            }
        }
        return isnum;
    }


    /**
     * 更改 按钮的状态
     *
     * @param buttonStatus
     * @param commitImage
     */
    public static void notifyButtonBg(JumpIntentKey.CARTOON_BUTTON_STATUS buttonStatus, ImageView commitImage) {
        // Each case sets the image, the enabled flag and the visibility together, so no state is
        // left over from the previous status. A null status throws NullPointerException at the
        // switch.
        switch (buttonStatus) {
            case STATUS_GRAY:
                commitImage.setImageResource(R.mipmap.commit_gray);
                // Gray is the only status that disables the view, so taps are ignored until it
                // changes to another status.
                commitImage.setEnabled(false);
                commitImage.setVisibility(View.VISIBLE);
                break;
            case STATUS_LIGHT:
                commitImage.setImageResource(R.mipmap.commit_light);
                commitImage.setEnabled(true);
                commitImage.setVisibility(View.VISIBLE);
                break;
            case STATUS_SEE_ANSWER:
                commitImage.setVisibility(View.VISIBLE);
                // The see-answer state shows the view before setting its image. The result is the
                // same as in the other cases.
                commitImage.setImageResource(R.mipmap.cartoon_see_answer);
                commitImage.setEnabled(true);
                break;
            case STATUS_ANALYSIS://解析
                commitImage.setImageResource(R.mipmap.cartoon_analysis);
                commitImage.setEnabled(true);
                commitImage.setVisibility(View.VISIBLE);
                break;
            case STATUS_HIDE:
                commitImage.setImageResource(R.mipmap.commit_gray);
                commitImage.setEnabled(true);
                // GONE also gives up the view's layout space, unlike INVISIBLE. The gray image and
                // the enabled flag are still set, for the moment it is shown again.
                commitImage.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 比较两个集合是否相同
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean compare(List<String> a, List<String> b) {
        // Returns true only when both lists are non-null, have the same size and hold equal
        // strings in the same order. ["a","b"] against ["b","a"] is false. Two empty lists are
        // true, and two nulls are false.
        boolean isTwoListEqual = false;
        if (a != null && b != null) {
            if (a.size() == b.size()) {
                for (int i = 0; i < a.size(); i++) {
                    // Elements are compared with equals on a, so a null element in a throws
                    // NullPointerException.
                    if (!a.get(i).equals(b.get(i))) {
                        return false;
                    }
                }
                isTwoListEqual = true;
            }
        }
        return isTwoListEqual;
    }

    /**
     * 播放或者暂停音频
     *
     * @param audioPlayer
     * @param audioUrl
     * @param imageVoice
     */
    public static void playOrPauseAudio(MAudioPlayer audioPlayer, String audioUrl, ImageView imageVoice) {
        // Works as a toggle: a player that is playing is stopped. Otherwise the clip is loaded and
        // the icon animates.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        } else {
            if (audioPlayer == null) {
                // A player created here is known only to this call, because the caller keeps its
                // own reference. To stop playback with a later call, the caller must pass a
                // non-null player.
                audioPlayer = new MAudioPlayer();
            }

            // The animation drawable is set first so that the cast on the next line sees an
            // AnimationDrawable. The resource must be an animation list, or the cast throws
            // ClassCastException.
            imageVoice.setImageResource(R.drawable.cartoon_play_sound_animation);

            final AnimationDrawable animationDrawable = (AnimationDrawable) imageVoice.getDrawable();
            // The anonymous listener needs an effectively final reference, and audioPlayer may be
            // reassigned above, so it is copied here.
            final MAudioPlayer finalAudioPlayer = audioPlayer;
            // A zero delay still defers the start until after this method returns. Handler() uses
            // the calling thread's looper, so this method must run on a thread that has one, such
            // as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Disables the icon while it animates. The pause and completion callbacks
                    // enable it again.
                    imageVoice.setEnabled(false);
                    animationDrawable.start();
                    Log.i("imageVoice------+++", "start" + imageVoice.getDrawable().toString());
                }
            }, 0);

            // The listener is registered before playUrl, so it is in place when loading begins.
            audioPlayer.setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                @Override
                public void playerPause() {
                    Log.i("imageVoice------+++", "pause--" + imageVoice.getDrawable().toString());

                    // Pause and completion both stop the animation, enable the icon and show the
                    // same static frame, so the icon looks the same after either one.
                    animationDrawable.stop();
                    imageVoice.setEnabled(true);
                    imageVoice.setImageResource(R.mipmap.cartoon_sound_animation_3);
                    Log.i("imageVoice------+++", "pause--" + imageVoice.getDrawable().toString());
                }

                @Override
                public void playerCompletion(MediaPlayer mp) {
                    animationDrawable.stop();
                    imageVoice.setEnabled(true);
                    imageVoice.setImageResource(R.mipmap.cartoon_sound_animation_3);
                }

                @Override
                public void playerPrepared(MediaPlayer mp) {
                    // Playback starts only when the player reports it is prepared. The call goes
                    // through the final copy for the reason given above.
                    finalAudioPlayer.play();
                }

                @Override
                public void playerStart() {
                    Log.i("imageVoice------+++", "start--" + imageVoice.getDrawable().toString());
                }

                @Override
                public void playerError(MediaPlayer mp, int what, int extra) {
                    // On an error only a log line is written. The icon keeps its animation and
                    // stays disabled until stopVoiceImage or another callback resets it.
                    Log.i("imageVoice------+++", "stop--" + imageVoice.getDrawable().toString());
                }
            });
            // Loading starts here, and the sound begins later in playerPrepared.
            audioPlayer.playUrl(audioUrl);
        }
    }

    /**
     * 播放或者暂停音频（使用adapter持有的播放器）
     *
     * @param adapter
     */
    public static void playOrPauseAudio(PreviewHomeworkAdapter adapter, String audioUrl, ImageView imageVoice) {
        // Same toggle as above, except the player is kept on the adapter. Every call through the
        // same adapter sees the same player.
        if (adapter.getAudioPlayer() != null && adapter.getAudioPlayer().isPlaying()) {
            adapter.getAudioPlayer().stop();
        } else {
            if (adapter.getAudioPlayer() == null) {
                // A newly created player is stored back on the adapter, so the next call finds it
                // and can stop it.
                adapter.setAudioPlayer(new MAudioPlayer());
            }

            imageVoice.setImageResource(R.drawable.cartoon_play_sound_animation);

            // The cast needs the animation list set on the line just above.
            final AnimationDrawable animationDrawable = (AnimationDrawable) imageVoice.getDrawable();
            // This is read after setAudioPlayer, so it refers to the new player when one was just
            // created.
            final MAudioPlayer finalAudioPlayer = adapter.getAudioPlayer();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageVoice.setEnabled(false);
                    animationDrawable.start();
                    Log.i("imageVoice------+++", "start" + imageVoice.getDrawable().toString());
                }
            }, 0);

            // This call's listener is bound to this call's icon, so the callbacks animate and
            // reset the icon that was tapped.
            adapter.getAudioPlayer().setAudioPlayerStatus(new MAudioPlayer.AudioPlayerStatus() {
                @Override
                public void playerPause() {
                    Log.i("imageVoice------+++", "pause--" + imageVoice.getDrawable().toString());

                    animationDrawable.stop();
                    imageVoice.setEnabled(true);
                    imageVoice.setImageResource(R.mipmap.cartoon_sound_animation_3);
                    Log.i("imageVoice------+++", "pause--" + imageVoice.getDrawable().toString());
                }

                @Override
                public void playerCompletion(MediaPlayer mp) {
                    animationDrawable.stop();
                    imageVoice.setEnabled(true);
                    imageVoice.setImageResource(R.mipmap.cartoon_sound_animation_3);
                }

                @Override
                public void playerPrepared(MediaPlayer mp) {
                    // Playback starts once the adapter's player is prepared.
                    finalAudioPlayer.play();
                }

                @Override
                public void playerStart() {
                    Log.i("imageVoice------+++", "start--" + imageVoice.getDrawable().toString());
                }

                @Override
                public void playerError(MediaPlayer mp, int what, int extra) {
                    // As in the other overload, an error only logs, and the icon keeps its
                    // animation and disabled state.
                    Log.i("imageVoice------+++", "stop--" + imageVoice.getDrawable().toString());
                }
            });
            // Loading starts here. The sound begins in playerPrepared above.
            adapter.getAudioPlayer().playUrl(audioUrl);
        }
    }

    /**
     * 停止动画
     *
     * @param imageVoice
     */
    public static void stopVoiceImage(ImageView imageVoice) {
        // A null view is ignored. Only an icon currently showing an AnimationDrawable is reset, to
        // the same enabled state and static frame the player callbacks use. An idle icon is left
        // as it is, apart from the log lines.
        if (imageVoice != null) {
            Log.i("imageVoice----", "imageVoice+++");
            Log.i("imageVoice----", imageVoice.getDrawable().toString());
            if (imageVoice.getDrawable() instanceof AnimationDrawable) {

                Log.i("imageVoice----", "imageVoice");

                AnimationDrawable animationDrawable = (AnimationDrawable) imageVoice.getDrawable();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    imageVoice.setEnabled(true);
                    imageVoice.setImageResource(R.mipmap.cartoon_sound_animation_3);
                }
            }
        }
    }

    /**
     * map转成string
     */
    public static String transMapToString(Map map) {
        // Writes each entry as key ' value and joins entries with ^, with no ^ after the last one.
        // {a=1, b=null} becomes "a'1^b'", in the map's iteration order. A HashMap gives no fixed
        // order.
        Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry) iterator.next();
            // A null value is written as empty text. When read back, the entry "b'" has no token
            // after the ' and becomes null again.
            sb.append(entry.getKey().toString()).append("'").append(null == entry.getValue() ? "" :
                    entry.getValue().toString()).append(iterator.hasNext() ? "^" : "");
        }
        return sb.toString();
    }

    /**
     * string转成map
     */
    public static Map transStringToMap(String mapString) {
        // Reverses transMapToString. The input "a'1^b'2" gives {a=1, b=2}. An entry with no '
        // separator, such as "c", maps c to null. Keys must not contain ' or ^, nor values ^, or
        // they split into the wrong entries.
        Map map = new HashMap();
        // items is reassigned for each ^ entry. nextToken("") then switches it to no delimiters,
        // so the rest of the entry, including its leading ', comes back in one piece, and
        // substring(1) removes that '. "k'it's" therefore gives k mapped to "it's". Runs of ^
        // produce no empty entries.
        StringTokenizer items;
        // The loop's update clause does the insert. It takes the first token of the current item
        // as the key and everything after the ' that ends it, if anything, as the value. A later
        // duplicate key overwrites the earlier one.
        for (StringTokenizer entrys = new StringTokenizer(mapString, "^"); entrys.hasMoreTokens();
             map.put(items.nextToken(), items.hasMoreTokens() ? ((Object) (items.nextToken("").substring(1))) : null))
            items = new StringTokenizer(entrys.nextToken(), "'");
        // The callers check for empty text before calling here. An empty string would just give an
        // empty map.
        return map;
    }

    /**
     * 将ListenSpeakDetailDataBean 转化成string 保存本地
     *
     * @param fileName
     */
    public static void saveSudentFile(String fileName, ListenSpeakDetailDataBean dataBean) {
        Gson gson = new Gson();
        // The whole bean is written as one Gson JSON string.
        String str = gson.toJson(dataBean);
        // The file is created first, and then the string is written to it.
        FileUtils.creatFile(fileName);
        FileUtils.saveStringToFile(fileName, str);
    }

    /**
     * 保存学生答案数据+key
     *
     * @param itemData
     * @return
     */
    public static void saveSudentKeyValueRes(List<CartoonStudentSubjectiveDataBean> itemData) {

        // Merges into what is already stored and does not replace it. Each answer is stored as
        // Gson JSON under its subjectQuestionId. A new answer for an existing id overwrites the
        // old one, and ids absent from itemData keep their old values. The JSON must contain no ^
        // characters to read back intact.
        Gson gson = new Gson();
        Map resDatas;//缓存数据
        //选取之前保存的数据
        String readResultStr = FileUtils.readFromSD(FileUtils.getSutendRes());
        //判断是否有数据
        if (!TextUtils.isEmpty(readResultStr)) {
            // Earlier answers are parsed back into a map, so the loop below can merge new ones
            // into them.
            resDatas = transStringToMap(readResultStr);
        } else {
            resDatas = new HashMap();
        }

        //将新增加的数据 保存
        for (int i = 0; i < itemData.size(); i++) {
            // Each answer is written as its own JSON string and becomes one map value.
            String resourceStr = gson.toJson(itemData.get(i));
            // Appending "" turns the id into its text form, so 42 becomes "42". This matches the
            // String keys that getSudentKeyValueRes returns.
            resDatas.put(itemData.get(i).getSubjectQuestionId() + "", resourceStr);
        }

        //保存本地
        String resource = transMapToString(resDatas);
        // The whole merged map is rewritten on every save, so the cost grows with everything
        // already stored.
        FileUtils.saveStringToFile(FileUtils.getSutendRes(), resource);
    }

    /**
     * 保存题目数据+key
     *
     * @param itemData
     * @return
     */
    public static void saveQuestionKeyValueRes(String fileName, List<QuestionVOsBean> itemData) {

        // Follows the same read, merge and rewrite steps as saveSudentKeyValueRes, but the caller
        // chooses the file and entries are keyed by questionId.
        Gson gson = new Gson();
        Map resDatas;//缓存数据
        //选取之前保存的数据
        String readResultStr = FileUtils.readFromSD(fileName);
        //判断是否有数据
        if (!TextUtils.isEmpty(readResultStr)) {
            // Questions saved earlier in this file are kept. A new question with the same id
            // replaces the old one.
            resDatas = transStringToMap(readResultStr);
        } else {
            resDatas = new HashMap();
        }

        //将新增加的数据 保存
        for (int i = 0; i < itemData.size(); i++) {
            String resourceStr = gson.toJson(itemData.get(i));
            // Appending "" turns the id into a text key, so the same question overwrites its
            // earlier entry.
            resDatas.put(itemData.get(i).getQuestionId() + "", resourceStr);
        }

        //保存本地
        String resource = transMapToString(resDatas);
        // Writes the merged map back to the same file it was read from.
        FileUtils.saveStringToFile(fileName, resource);
    }

    /**
     * 获取保存的题目数据
     *
     * @return
     */
    public static Map<String, String> getQuestionKeyValue(String fileName) {
        // A missing or empty file gives an empty map rather than null.
        Map<String, String> resDatas = new HashMap<>();
        //选取之前保存的数据
        String readResultStr = FileUtils.readFromSD(fileName);
        //判断是否有数据
        if (!TextUtils.isEmpty(readResultStr)) {
            // The raw Map is assigned without a check. transStringToMap creates only String keys
            // and String or null values, so the declared type holds.
            resDatas = transStringToMap(readResultStr);
        }
        return resDatas;
    }

    /**
     * 获取学生保存的答案集合
     *
     * @param
     */
    public static Map<String, String> getSudentKeyValueRes() {
        // Reads the same file that saveSudentKeyValueRes writes. Nothing saved yet gives an empty
        // map.
        Map<String, String> resDatas = new HashMap<>();
        //选取之前保存的数据
        String readResultStr = FileUtils.readFromSD(FileUtils.getSutendRes());
        //判断是否有数据
        if (!TextUtils.isEmpty(readResultStr)) {
            resDatas = transStringToMap(readResultStr);
        }

        // Logs the number of stored answers.
        LogUtil.MyLog("getSudentKeyValueRes", "=====getSudentKeyValueRes====" + resDatas.size());

        return resDatas;
    }


    /**
     * 保存一份本地文件
     *
     * @param fileName
     * @param resId
     * @param coverImg
     * @param questionsName
     * @param duration
     * @param endTime
     */
    public static void saveLocalRecorder(String fileName,
                                         String resId,
                                         String coverImg,
                                         String questionsName,
                                         long duration,
                                         long endTime) {
        // Recordings live in their own file, keyed by fileName, and use the same read, merge and
        // rewrite steps as the other stores.
        Map resDatas;//缓存数据
        //选取之前保存的数据
        String readResultStr = FileUtils.readFromSD(FileUtils.getSutendLocalRes());
        //判断是否有数据
        if (!TextUtils.isEmpty(readResultStr)) {
            resDatas = transStringToMap(readResultStr);
        } else {
            resDatas = new HashMap();
        }

        //保存的信息：封面图片&&课程名称&&录音时长&&录制时间&&resId

        coverImg = TextUtils.isEmpty(coverImg) ? " " : coverImg;
        // An empty field becomes a single space, so every field between separators has at least
        // one character. An empty name gives "img&& &&…".
        questionsName = TextUtils.isEmpty(questionsName) ? " " : questionsName;
        // The record joins five fields with "&&": cover, name, duration, formatted end time and
        // resId. Cover "a.png", name "L1", duration 30 and resId "9" give "a.png&&L1&&30&&<end
        // time>&&9". No field may contain "&&" or ^.
        String res = coverImg +
                LOCALRE_CORDER_DIVIDE +
                questionsName +
                LOCALRE_CORDER_DIVIDE +
                duration +
                LOCALRE_CORDER_DIVIDE +
                DataUtil.getDateTime(endTime, "yyyy-MM-dd HH:mm:ss") +
                "&&" +
                resId;
        // A second save with the same fileName replaces the earlier record. A null fileName
        // becomes the key "null".
        resDatas.put(fileName + "", res);

        //保存本地
        String resource = transMapToString(resDatas);
        FileUtils.saveStringToFile(FileUtils.getSutendLocalRes(), resource);
    }


    /**
     * A minimal ParameterizedType that describes a generic type such as BaseBean<T> at runtime.
     * fromJsonObject passes it to Gson.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class raw;
        private final Type[] args;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // null arguments become an empty array, so getActualTypeArguments does not return
            // null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            // Returns the stored array itself, not a copy.
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            // No enclosing type is reported, as is done for a top-level class.
            return null;
        }
    }

}
