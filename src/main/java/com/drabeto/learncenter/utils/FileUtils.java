/*
 * Builds paths under one app folder in external storage and wraps plain java.io calls for files
 * there. Failures are reported through return values: false, "" or 0. IOExceptions are logged and
 * never thrown.
 */
package com.drabeto.learncenter.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** Paths are absolute; the folder getters end with "/". */
public class FileUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static String root() {
        // The storage root is looked up again on every call.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/LearnCenter/";
    }

    public static String getRecorderAudioPath() {
        return root() + "recorder/";
    }

    public static String getEveryDayRecorderAudioPath() {
        return root() + "everyday/";
    }

    public static String getExpandRecorderAudioPath() {
        return root() + "expand/";
    }

    public static String getReaderAudioPath() {
        return root() + "reader/";
    }

    public static String getCartoonPath() {
        return root() + "cartoon/";
    }

    /** File of the student's uploaded answers. */
    public static String getSutendRes() {
        return root() + "res/student_res.txt";
    }

    /** File of the student's local recordings. */
    public static String getSutendLocalRes() {
        return root() + "res/student_local_res.txt";
    }

    public static boolean checKFileExists(String path) {
        return new File(path).exists();
    }

    /** Creates the file and its parent folders. */
    public static boolean creatFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            // Returns false if the file already exists, not only on error.
            return file.createNewFile();
        } catch (IOException e) {
            LogUtil.MyLog("FileUtils", "creatFile " + path + ": " + e);
            return false;
        }
    }

    public static boolean createDir(String path) {
        // Returns false if the folder already exists.
        return new File(path).mkdirs();
    }

    /** The file's text, "" if it does not exist or cannot be read. */
    public static String readFromSD(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        // The buffer is sized from the length at open time.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked for, so reading repeats until the buffer is
            // full.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the file got shorter, only the bytes actually read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            LogUtil.MyLog("FileUtils", "readFromSD " + path + ": " + e);
            return "";
        }
    }

    /** Replaces the file's content, creating the file and its folders if needed. */
    public static boolean saveStringToFile(String path, String content) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        // FileOutputStream truncates any existing content, and try-with-resources closes the
        // stream even on failure.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(UTF_8));
            return true;
        } catch (IOException e) {
            LogUtil.MyLog("FileUtils", "saveStringToFile " + path + ": " + e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // Returns false if the file is missing or is a non-empty folder.
        return new File(path).delete();
    }

    /** Number of entries in the folder, 0 if it does not exist. */
    public static int getDirNum(String dir) {
        // listFiles returns null when the path is not a readable folder; files and subfolders both
        // count, not recursively.
        File[] files = new File(dir).listFiles();
        return files == null ? 0 : files.length;
    }
}
