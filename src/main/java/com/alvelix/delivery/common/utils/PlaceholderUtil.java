/*
 * Declares an empty class with no fields or methods.
 */
package com.alvelix.delivery.common.utils;

public class PlaceholderUtil
        {
        }
