/*
 * Turns a Retrofit response into its body text and logs any failure instead of throwing.
 */
package com.drabeto.learncenter.utils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class NetUtil {
    /** The reply body as text, "" if it cannot be read. */
    public static String getResResult(Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            if (body == null) {
                return "";
            }
            // string() reads the whole body and closes it, so it can be read only once.
            return body.string();
        } catch (IOException e) {
            LogUtil.MyLog("NetUtil", "getResResult: " + e);
            return "";
        }
    }
}
