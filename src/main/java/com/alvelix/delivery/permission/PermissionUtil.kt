/*
 * Kotlin object that answers whether a permission is held by handing the name unchanged to
 * PermissionUtils.hasPermission.
 */
package com.alvelix.delivery.permission

import com.alvelix.delivery.common.utils.PermissionUtils

/**
 * Whether the app holds a permission; the same check as the common PermissionUtils.
 */
object PermissionUtil {
    fun hasSelfPermissions(permission: String): Boolean {
        return PermissionUtils.hasPermission(permission)
    }
}
