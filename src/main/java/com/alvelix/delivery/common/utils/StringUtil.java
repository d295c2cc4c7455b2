/*
 * Small string formatters: a zero default for empty input and a slash-joined region path.
 */
package com.alvelix.delivery.common.utils;

import android.text.TextUtils;

public class StringUtil
        {
        public static String checkNullReturnZero(String input)
                {
                // Only null or zero length count as empty; "  " is returned unchanged.
                if(TextUtils.isEmpty(input))
                        {
                        return "0";
                        }
                else
                        {
                        return input;
                        }
                }

        public static String buildCityString(String province, String city, String area)
                {
                StringBuilder stringBuilder = new StringBuilder();
                // Each non-empty part is added, with a slash before city and area, e.g. ("A", "",
                // "C") gives "A/C" and ("", "B", "C") gives "/B/C".
                if(!TextUtils.isEmpty(province))
                        {
                        stringBuilder.append(province);
                        }

                if(!TextUtils.isEmpty(city))
                        {
                        stringBuilder.append("/");
                        stringBuilder.append(city);
                        }

                if(!TextUtils.isEmpty(area))
                        {
                        stringBuilder.append("/");
                        stringBuilder.append(area);
                        }

                // All parts empty gives an empty string.
                return stringBuilder.toString();
                }
        }
