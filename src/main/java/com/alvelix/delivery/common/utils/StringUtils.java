/*
 * String helpers for joining lists, loading resource strings through DecorConfig's context, blank
 * checks and a per-character range test.
 */
package com.alvelix.delivery.common.utils;

import com.alvelix.delivery.common.config.DecorConfig;

import java.util.List;

public class StringUtils {
    //=========================================
    // Join
    public static String join(List<String> strList, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strList.size(); i++) {
            String str = strList.get(i);
            // Null elements add nothing but keep their separator, e.g. ["a", null, "b"] with ","
            // gives "a,,b".
            if (str != null) {
                sb.append(str);
            }

            if (i < strList.size() - 1) {
                sb.append(separator);
            }
        }

        return sb.toString();
    }

    //=========================================
    // Res
    public static String getString(int resId) {
        return DecorConfig.getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // Formats the resource string with the arguments, as String.format does.
        return DecorConfig.getContext().getString(resId, formatArgs);
    }

    public static Boolean isChineseOnly(String s){
        Boolean flag = true;
        if (!isNotBlank(s)){
            // Null or blank input counts as passing and returns true.
            return flag;
        }
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            str =  s.substring(i, i+1);
            // Every one-character substring must fall in the pattern's range; the loop keeps going
            // after a miss, but the result stays false.
            if (!str.matches("[\u0391-\uFFE5]")){
                flag = false;
            }
        }
        return flag;
    }

    //=========================================
    // String
    /*
     * 判断字符串是否非空
     */
    public static boolean isNotBlank(String input) {
        return !isBlank(input);
    }

    /*
     * 判断字符串是否为空
     */
    public static boolean isBlank(String input) {
        // trim removes characters up to U+0020, so spaces, tabs or newlines alone count as blank.
        return (input == null || input.trim().length() == 0);
    }


    public static boolean isEmptyOrNullString(String str){
        // Only the exact text "null" also counts; " null" or "NULL" does not.
        return isBlank(str) || "null".equals(str);
    }
}
