/*
 * Plain data holder for an upgrade check: download url, message and version code.
 */
package com.alvelix.delivery.bridge.network.bean.response.upgrade;

public class UpgradeEntity {
    public String url;
    public String updateMessage; //Description
    public String versionCode;
}
