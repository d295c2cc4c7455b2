/*
 * Hashes a string's default-charset bytes with SHA-1 or MD5 and renders the digest as lowercase
 * hexadecimal, two characters per byte.
 */
package com.alvelix.delivery.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * 获取sha-1加密
     */
    public static String getSHA(String inStr) {
        byte[] shaBytes;
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(inStr.getBytes());
            // SHA-1 yields 20 bytes, so the hex string is 40 characters.
            shaBytes = sha.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            shaBytes = null;
        }
        return byte2hex(shaBytes);
    }

    /**
     * sha从字节数组到十六进制字符串的转换
     */
    private static String byte2hex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                // Maps signed bytes to 0..255, e.g. -1 becomes 255 and prints "ff".
                digital += 256;
            }
            if (digital < 16) {
                // Pads single-digit values so each byte takes two characters, e.g. 10 becomes
                // "0a".
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    public static String md5(String s){
        if (TextUtils.isEmpty(s)){
            // Null or empty input returns an empty string without hashing.
            return "";
        }
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF does the same signed-to-unsigned step as byte2hex; the 16-byte
                // MD5 digest gives 32 characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
