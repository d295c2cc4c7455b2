/*
 * A plain platform dialog that shows the dialog_tableware_choose layout and closes when its cancel
 * button is tapped. The one-argument constructor applies the simple_dialog style. The content view
 * is set in onCreate, so the button lookup only works once the dialog is being created.
 */
package com.alvelix.delivery.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;

public class TablewareChooseDialog extends Dialog {

    private Context context;

    public TablewareChooseDialog(@NonNull Context context) {
        this(context, R.style.simple_dialog);
    }

    public TablewareChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tableware_choose);

        // The listener only dismisses the dialog; nothing is reported back to the caller.
        findViewById(R.id.btn_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
