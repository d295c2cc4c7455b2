/*
 * Holds one driver's account record with the same string fields as AppUserEntity and no logic of
 * its own.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class DriverEntity extends ViewModel {
    public String NAME;// 	司机
    public String USER_ID;// 	用户ID
    public String ROLE_ID;// 	角色ID
    public String ROLE_NAME;// 	角色名称
    public String LAST_LOGIN;// 	最后登录时间
    public String IP;// 	IP地址
    public String STATUS;// 	状态
    public String EMAIL;// 	电子邮件
    public String USERNAME;// 	用户名
    public String PHONE;// 	手机号码
    public String YEARS;// 	入职时间
    public String END_TIME;// 	结束时间
}
