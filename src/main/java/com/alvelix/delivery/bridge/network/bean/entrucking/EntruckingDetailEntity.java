/*
 * Holds one entrucking package record as public string fields filled from a response, with no
 * logic of its own.
 */
package com.alvelix.delivery.bridge.network.bean.entrucking;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

/**
 * 装车包裹
 */
public class EntruckingDetailEntity extends ViewModel {
    public String CPMC00;
    public String PSSL00;
    public String ZSSL00;
    public String HSSL00;
    public String THSL00;
    public String ZCSL00;
    public String SYSL00;
}
