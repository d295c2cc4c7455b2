/*
 * A BaseDialog that shows a text message in the dialog_tips layout. The caller stores the text
 * with setTips, and onCustomCreate copies it into the view when the dialog is created.
 */
package com.alvelix.delivery.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.ui.base.BaseDialog;

public class TipsDialog extends BaseDialog {

    private TextView tipsView;

    public TipsDialog(@NonNull Context context) {
        super(context);
    }

    public TipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private String tips;

    /**
     * Only stores the string. It reaches the screen only if set before onCustomCreate runs,
     * because later calls never touch the view.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public void onCustomCreate(Bundle savedInstanceState) {
        tipsView = findViewById(R.id.tips);

        // Null or empty text leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
    }

    @Override
    public int getCustomLayout() {
        return R.layout.dialog_tips;
    }
}
