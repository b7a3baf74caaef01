/*
 * Reads and writes the chosen class and the student and teacher role flags in one private
 * SharedPreferences file, looked up again on every call through the application context.
 */
package com.drabeto.learncenter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeto.learncenter.common.MyApplication;

public class SPUtils {
    private static final String PREFERENCE_NAME = "learncenter_role";
    private static final String CLASS_ID_KEY = "classId";
    private static final String STUDENT_ROLE_KEY = "studentRole";
    private static final String TEACHER_ROLE_KEY = "teacherRole";

    /**
     * Needs MyApplication.context to be set before any getter or setter runs, since all of them go
     * through here.
     */
    private static SharedPreferences preferences() {
        return MyApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** "classId,className" of the student's class, or "". */
    public static String getClassID() {
        return preferences().getString(CLASS_ID_KEY, "");
    }

    /**
     * commit writes synchronously and returns whether the write succeeded, so a caller may block
     * briefly on disk.
     */
    public static boolean putClassID(String value) {
        return preferences().edit().putString(CLASS_ID_KEY, value).commit();
    }

    /**
     * Reads false when nothing has been saved, so a fresh install holds neither role.
     */
    public static boolean gettStudentRole() {
        return preferences().getBoolean(STUDENT_ROLE_KEY, false);
    }

    public static boolean putStudentRole(boolean value) {
        return preferences().edit().putBoolean(STUDENT_ROLE_KEY, value).commit();
    }

    public static boolean gettTeacherRole() {
        return preferences().getBoolean(TEACHER_ROLE_KEY, false);
    }

    public static boolean putTeacherRole(boolean value) {
        return preferences().edit().putBoolean(TEACHER_ROLE_KEY, value).commit();
    }
}
