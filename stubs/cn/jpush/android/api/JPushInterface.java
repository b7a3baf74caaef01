package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for JPush's JPushInterface (not served by any registry): only the members this app calls.
 * There is no push service: init opens the store and setAlias only keeps the alias there, in the app's preferences.
 */
public class JPushInterface {

    private static final String PREFS = "jpush";
    private static final String KEY_ALIAS = "alias";

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The sequence is ignored here; JPush returns it with the alias result callback.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        if (sPreferences == null) {
            init(context);
        }
        sPreferences.edit().putString(KEY_ALIAS, alias).apply();
    }
}
