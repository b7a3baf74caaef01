/*
 * A Robolectric shadow whose two SoLoader.init overloads do nothing, so Fresco can start in JVM
 * tests.
 */
package com.drabeto.learncenter.testing;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco.initialize() always calls SoLoader.init(context, 0). Under Robolectric that throws a
 * NullPointerException: SoLoader 0.6.0's ApplicationSoSource does new File(applicationInfo.nativeLibraryDir)
 * and Robolectric leaves nativeLibraryDir null (there is no APK with lib/ on a JVM).
 * This shadow turns init into a no-op and nothing else: SoLoader stays uninitialised, so a later
 * SoLoader.loadLibrary(...) falls back to System.loadLibrary and fails loudly if Fresco ever really
 * needs one of its native libraries in a test.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    /**
     * This is the overload that Fresco.initialize reaches; its empty body means no native library
     * directory is ever read.
     */
    @Implementation
    protected static void init(Context context, int flags) {
    }

    /**
     * The other overload is shadowed too, so any other init path is an equally empty call.
     */
    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }
}
