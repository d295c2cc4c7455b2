/*
 * Holds one permission menu entry. Unlike most entities here, its ids and its add, delete, edit
 * and query flags are ints and not strings.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 授权实体类
 */

public class AuthorityEntity extends ViewModel {

    public String MENU_NAME;//		名称
    public int MENU_ID;//		权限ID
    public int PARENT_ID;//		菜单ID
    public int MENU_ADD;//		增
    public int MENU_DEL;//		删
    public int MENU_EDIT;//		改
    public int MENU_CHA;//		查
    public int MENU_LIST;//		查看
}
