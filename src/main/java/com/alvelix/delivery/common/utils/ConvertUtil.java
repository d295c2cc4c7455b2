/*
 * Converts strings to numbers or bytes, and ints to and from four little-endian bytes, falling
 * back to zero or null instead of throwing.
 */
package com.alvelix.delivery.common.utils;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class ConvertUtil {
    public static double stringToDouble(String value){
        double result = 0.0;
        if(TextUtils.isEmpty(value)){
            return result;
        }

        try{
            // Any parse failure, e.g. "abc", leaves the result at 0.0; parseDouble ignores
            // surrounding whitespace.
            result = Double.parseDouble(value);
        }catch (Exception e){

        }
        return result;
    }

    public static float stringToFloat(String value){
        float result = 0.0f;
        if(TextUtils.isEmpty(value)){
            return result;
        }

        try{
            result = Float.parseFloat(value);
        }catch (Exception e){

        }
        return result;
    }

    public static byte[] stringToBytes(String value){
        if(TextUtils.isEmpty(value)){
            return null;
        }
        // Encodes with the platform default charset.
        return value.getBytes();
    }


    public static int stringToInt(String value){
        int result = 0;
        if(TextUtils.isEmpty(value)){
            return result;
        }

        try{
            result = Integer.parseInt(value);
        }catch (Exception e){
            // A failure such as "12.5" returns 0 and only logs the message.
            LogUtil.INSTANCE.logD("SocketServer", "stringToInt error " + e.getMessage());
        }
        return result;
    }

    // little-endian: lowest byte first
    public static byte[] intToBytes(int value){
        byte []  result = new byte[4];
        for (int i = 3; i >= 0; i--){
            // Example: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
            result[i] = (byte) ((value >> (i * 8)) & 0xFF);
        }
        return result;
    }

    public static int bytesToInt(byte[] bytes, int startIndex) {
        int value;
        // Reassembles the byte order written by intToBytes, so bytes must hold at least startIndex
        // + 4 entries.
        value = bytes[startIndex] & 0xFF
                | ((bytes[startIndex + 1] & 0xFF) << 8)
                | ((bytes[startIndex + 2] & 0xFF) << 16)
                | ((bytes[startIndex + 3] & 0xFF) << 24);
        return value;
    }

    public static float keepDecimal(float value, int count) {
        NumberFormat ddf1 = NumberFormat.getNumberInstance(Locale.US);
        ddf1.setGroupingUsed(false);
        // NumberFormat rounds half-even by default, so keepDecimal(1.256f, 2) formats "1.26" and
        // returns 1.26f.
        ddf1.setMaximumFractionDigits(count);
        // The output has no grouping and uses a period decimal separator, so it parses back,
        // e.g. 1234.5 stays "1234.5".
        return Float.valueOf(ddf1.format(value));
    }
}
