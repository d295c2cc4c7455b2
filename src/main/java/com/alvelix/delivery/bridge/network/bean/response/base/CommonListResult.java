/*
 * Result wrapper for list responses: list holds the main rows and subList a second set of the same
 * type, with rownum and subRownum filled from the response next to them.
 */
package com.alvelix.delivery.bridge.network.bean.response.base;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unused")
public class CommonListResult<T extends ViewModel> extends CommonResult {
    public int rownum;
    public ArrayList<T> list;
    public ArrayList<T> subList;
    // 在返回的时候所对应的数量和价格
    public HashMap<String, Float> count;
    public int subRownum;
}
