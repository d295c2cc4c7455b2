/*
 * Holds one help item as the three string fields HELP_ID, TITLE0 and ANSWER.
 */
package com.alvelix.delivery.bridge.network.bean.response;

import com.alvelix.delivery.biz.mvvm.base.ViewModel;

public class HelpEntity extends ViewModel {
    public String HELP_ID;
    public String TITLE0;
    public String ANSWER;
}
