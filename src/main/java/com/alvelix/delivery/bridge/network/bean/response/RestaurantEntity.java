/*
 * Public-field data holder for one restaurant record in a server response; extending ViewModel
 * lets it serve as a type argument for the generic result wrappers, which require that bound.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

@SuppressWarnings("unused")
public class RestaurantEntity extends ViewModel {
    public String SZQYDS; // 所在区域代码
    public String SZQYSF; // 所在区域代码
    public String SZQYQX; // 所在区域代码
    public String SHDZ00;
    public String FZR000;
    public String LXR000;
    public String LXDH00;
    public String QYID00;
    public String BDJD00;
    public String BDWD00;
    public String WPSTS0;
    public String BZ0000;
    public String CTGM00;
    public String JSFS00;
    public String SKR000;
    public String DCSL00;
    public String YJ0000;
    public String NAME00;
    public String QYMC00;
    public String SZM000;
    public String ZST000;
    public String RESTAURANT_ID;
    public String ROUTE0;
    public String ROUTENAME;
    public String JSFSMC;
    public String YYQK00;
    /**
     * ZDDCBJ and ZXDCBJ also appear in StoreRemainderEntity, where their comments describe them as
     * the maximum and minimum ordering amounts; here they stay unparsed Strings.
     */
    public String ZDDCBJ;
    public String ZXDCBJ;
    public String SJMC01;
}
