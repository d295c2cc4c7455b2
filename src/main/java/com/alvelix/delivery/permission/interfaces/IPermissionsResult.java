/*
 * Callback that receives the single combined result of one permission request.
 */
package com.alvelix.delivery.permission.interfaces;

import com.alvelix.delivery.common.utils.permission.model.PermissionsResult;

public interface IPermissionsResult {
    void permissionsResult(PermissionsResult permissionsResult);
}
