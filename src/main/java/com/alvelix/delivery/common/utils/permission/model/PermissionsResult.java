/*
 * Pairs an overall grantedAll flag with the list of each permission's result; both are fixed at
 * construction, and the list is returned as it was stored.
 */
package com.alvelix.delivery.common.utils.permission.model;

import java.util.List;

/**
 * The combined result of one request: whether every permission was granted, and each one's
 * outcome.
 */
public class PermissionsResult {

    private boolean grantedAll;
    private List<PermissionModel> list;

    public PermissionsResult(boolean grantedAll, List<PermissionModel> list) {
        this.grantedAll = grantedAll;
        this.list = list;
    }

    public boolean getGrantedAll() {
        return grantedAll;
    }

    public List<PermissionModel> getList() {
        return list;
    }
}
