/*
 * Holds one configuration record, including APPURL and IMGURL strings; it is a plain bean that
 * does not extend ViewModel.
 */
package com.alvelix.delivery.bridge.network.bean.response.login;

public class ConfigInfoEntity{
    public String CONFIG_ID;
    public String PZLXDM;
    public String PZLXMC;
    public String PZNR00;
    public String PZSJ00;
    public String SFYX00;
    public String APPURL;
    public String IMGURL;
}
