/*
 * A BaseDialog that shows one message in the dialog_warning layout. setContent may be called
 * before or after creation: the text is kept in contentStr and written to the view either in
 * onCustomCreate or at once, whichever comes later.
 */
package com.alvelix.delivery.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.ui.base.BaseDialog;

public class WarningDialog extends BaseDialog {

    private TextView content;

    /**
     * Starts empty rather than null, so onCustomCreate sets a blank text if setContent was never
     * called.
     */
    private String contentStr = "";


    public WarningDialog(@NonNull Context context) {
        super(context);
    }

    public WarningDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCustomCreate(Bundle savedInstanceState) {
        content = findViewById(R.id.warning_content);

        content.setText(contentStr);
    }

    @Override
    public int getCustomLayout() {
        return R.layout.dialog_warning;
    }

    public void setContent(String str) {
        this.contentStr = str;

        // content is null until onCustomCreate has run; in that case the stored string is applied
        // there instead.
        if(content != null) {
            content.setText(contentStr);
        }
    }
}
