/*
 * Stand-in for AndroidUtilCode's EncryptUtils (served only built on AndroidX): the two MD5 calls
 * that the app makes. encryptMD5ToString(data, salt) is the MD5 of data + salt, in upper-case hex.
 */
package com.blankj.utilcode.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {

    public static String encryptMD5ToString(String data) {
        return encryptMD5ToString(data, "");
    }

    public static String encryptMD5ToString(String data, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((data + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
