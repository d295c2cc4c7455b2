/*
 * Lists fully qualified component class names as strings; it holds one entry.
 */
package com.alvelix.delivery.common.componentlib;

/**
 * 模块名称：common
 * 类功能描述：插件配置
 */
public class ComponentConfig {
    public static final String[] COMPONENTS = {
            "com.alvelix.delivery.biz.account.AccountApplication",
    };
}
