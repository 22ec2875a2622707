/*
 * Returns the 16-byte MD5 digest of the string's bytes in the platform default charset, or null if
 * MD5 is unavailable.
 */
package com.calrero.freebird.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static byte[] md5Digest(String plaintext) {

        MessageDigest md;
        byte[] mdbytes = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(plaintext.getBytes());
            mdbytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return mdbytes;
    }

}
