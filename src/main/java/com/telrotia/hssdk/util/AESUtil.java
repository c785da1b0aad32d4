/*
 * Encrypts a string to Base64 with AES in a single call. A checked security failure becomes an
 * unchecked IllegalStateException, so callers need no try block.
 */
package com.telrotia.hssdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * AES/ECB/PKCS5Padding with the UTF-8 bytes of key (16 chars), Base64 without line breaks.
     */
    public static String encrypt(String key, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key must give 16, 24 or 32 bytes or init throws InvalidKeyException, which the
            // catch rethrows; 16 ASCII chars give 16 bytes, but each non-ASCII char adds extra
            // UTF-8 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
