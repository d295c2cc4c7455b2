/*
 * Maps text to one of two constants by case-insensitive name match, returning null for blank or
 * unmatched input.
 */
package com.alvelix.delivery.biz.user;

import com.alvelix.delivery.common.utils.StringUtils;

public enum Gender {
    Male,
    Female;
    
    public static Gender from(String str) {
        if (StringUtils.isBlank(str)) {
            return null;
        }
        for (Gender gender : values()) {
            // For example "male" or "MALE" gives Male, while "m" matches nothing and ends in null.
            if (gender.name().equalsIgnoreCase(str)) {
                return gender;
            }
        }
        return null;
    }
}
