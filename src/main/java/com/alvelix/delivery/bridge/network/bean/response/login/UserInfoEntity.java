/*
 * Plain bean of basic user fields; it does not extend ViewModel, so it cannot be a type argument
 * of the generic result wrappers.
 */
package com.alvelix.delivery.bridge.network.bean.response.login;

public class UserInfoEntity {
    public String CSRQ00;
    public String NAME00;
    public String USERBASEINFO_ID;
    public String XB0000;
    public String HY0000;
    public String USERNAME;
    public String DQ0000;
}
