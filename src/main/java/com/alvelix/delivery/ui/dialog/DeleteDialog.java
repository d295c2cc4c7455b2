/*
 * A BaseDialog subclass whose two constructors pass straight to the base class, whose creation
 * hook is empty and whose layout hook returns 0.
 */
package com.alvelix.delivery.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alvelix.delivery.ui.base.BaseDialog;

public class DeleteDialog extends BaseDialog {

    public DeleteDialog(@NonNull Context context) {
        super(context);
    }

    public DeleteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCustomCreate(Bundle savedInstanceState) {

    }

    @Override
    public int getCustomLayout() {
        return 0;
    }
}
