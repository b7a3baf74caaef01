/*
 * Turns request parameters into a JSON object with sorted keys and signs its text with MD5, so the
 * sign depends only on the parameters and the key, not on the map's iteration order. The same
 * JsonObject must be both signed and sent, since the sign covers its exact toString text.
 */
package com.drabeto.learncenter.net;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/** Signing of the FFlibrary requests (header X-FANCY-SIGN). */
public class FfLibraryNet {
    /** The parameters as a JSON object with its keys in sorted order. */
    public static JsonObject generateRequestJson(Map<String, String> params) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        return json;
    }

    /** Lower-case hex MD5 of the JSON text followed by the key. */
    public static String getRequestSign(JsonObject json, String signKey) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((json.toString() + signKey).getBytes(Charset.forName("UTF-8")));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                // Masking gives a value from 0 to 255, so byte -1 prints as ff; the 16 digest
                // bytes make 32 hex characters.
                sign.append(String.format("%02x", b & 0xff));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
