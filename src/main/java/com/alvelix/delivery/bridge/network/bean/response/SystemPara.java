/*
 * Holds one system parameter as code, name and value; it does not extend ViewModel.
 */
package com.alvelix.delivery.bridge.network.bean.response;

public class SystemPara{
    public String id;
    public String code;
    public String name;
    public String value;
    public String remark;
    public String status;
}
