/*
 * Encrypts a string with an RSA public key. Every call builds a new KeyFactory and Cipher, so no
 * state is shared between calls, and every failure propagates to the caller.
 */
package com.drabeto.learncenter.common;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSA {
    /**
     * Encrypts plain with the Base64 X.509 public key (RSA/ECB/PKCS1Padding) and returns the
     * ciphertext in Base64 without line breaks.
     */
    public static String ecrypt(String plain, String publicKey, String charset) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding caps the input at the key size in bytes minus 11, e.g. 245 bytes for
        // a 2048-bit key; longer text makes doFinal throw.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(charset)), Base64.NO_WRAP);
    }
}
