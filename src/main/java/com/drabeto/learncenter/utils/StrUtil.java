/*
 * Turns numeric user and count values into display text: the highest member type, the label for a
 * type, and a shortened play count.
 */
package com.drabeto.learncenter.utils;

import java.util.List;
import java.util.Locale;

public class StrUtil {
    /** The highest of the member-type ids, 0 for none. */
    public static int checkUserType(List<Integer> memberTypes) {
        // Starting at 0 means a null list, an empty list or only negative ids all give 0; for
        // example [4, 7, 5] gives 7.
        int type = 0;
        if (memberTypes != null) {
            for (Integer memberType : memberTypes) {
                if (memberType > type) {
                    type = memberType;
                }
            }
        }
        return type;
    }

    public static String getMemberType(int type) {
        // Every id from 8 upward shares one label, and ids below 4 fall through to the empty
        // string.
        if (type >= 8) {
            return "分中心讲师";
        }
        switch (type) {
            case 7:
                return "金牌讲师";
            case 6:
                return "银牌讲师";
            case 5:
                return "铜牌讲师";
            case 4:
                return "认证主播";
            default:
                return "";
        }
    }

    /** 9999 → "9999", 12345 → "1.2万". */
    public static String formatPlayNum(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // One decimal is kept, so 99999 becomes 9.9999 and prints as "10.0万".
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
