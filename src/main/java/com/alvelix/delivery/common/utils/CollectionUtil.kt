/*
 * Treats a null collection the same as one with no elements.
 */
package com.alvelix.delivery.common.utils

object CollectionUtil {

    fun <T> isEmpty(collection: Collection<T>?): Boolean {
        return collection == null || collection.isEmpty()
    }
}
