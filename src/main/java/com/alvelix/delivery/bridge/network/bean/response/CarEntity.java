/*
 * Holds one vehicle record as public string fields with no comments and no logic of its own.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class CarEntity extends ViewModel {
    public String CAR_ID;
    public String QYID00;
    public String CLLX00;
    public String SJMC00;
    public String CPH000;
    public String ZT0000;
    public String ZTMC00;
    public String BZ0000;
    public String QYMC00;

}
