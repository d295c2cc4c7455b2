/*
 * Bundles what one HTTP call needs: the API name, its parameter map, an optional field name whose
 * value gets an MD5 check, and an optional interface class for a separate address.
 */
package com.alvelix.delivery.bridge.network.bean.response.base;

import java.util.HashMap;

@SuppressWarnings("unused")
public class ApiWrapper {
    public String apiName;
    /**
     * 调用http接口的参数
     */
    public HashMap<String, String> map;
    /**
     * 需要做md5 校验的手机字段的名字
     * 有值才需要做校验
     */
    public String md5ParaName;
    /**
     * 需要特殊处理的地址, 不与别的地址共用
     */
    public Class<?> requestInterface;
}
