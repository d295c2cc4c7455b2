/*
 * Computes MD5 digests as lowercase hex strings, either with a hand-built conversion or through
 * commons-codec.
 */
package com.alvelix.delivery.common.utils

import android.text.TextUtils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.apache.commons.codec.digest.DigestUtils

/**
 * 加密相关的辅助类。
 */
object SecurityUtil {

    fun md5(string: String): String {
        // Empty input returns "" rather than a hash, unlike md5tool, which also hashes the empty
        // string.
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        val md5: ByteArray
        try {
            // toByteArray encodes the text as UTF-8.
            md5 = MessageDigest.getInstance("MD5")!!.digest(string.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }

        var ret = ""
        for (index in 0 until md5.size) {
            // Masking with 0xff maps a signed byte to 0..255, so byte -1 becomes "ff", and 10
            // becomes "a", padded to "0a"; the result is 32 characters long.
            var item = Integer.toHexString(md5[index].toInt() and 0xff)
            if (item.length == 1) {
                item = "0$item"
            }
            ret += item
        }
        return ret
    }

    fun md5tool(string: String): String {
        return DigestUtils.md5Hex(string)
    }
}
