// Stand-in for PickerView (com.bigkoo.pickerview): a Dialog holding the app's layout above a row of NumberPickers; a click on a view it listens to confirms.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView implements View.OnClickListener {
    protected final Context context;
    protected final View customView;
    private final LinearLayout wheels;
    private final Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        customView = LayoutInflater.from(context).inflate(layoutRes, root, false);
        root.addView(customView);
        wheels = new LinearLayout(context);
        root.addView(wheels);
        if (customListener != null) {
            customListener.customLayout(customView);
        }
        // The picker is always shown as a Dialog here, whereas the library overlays the activity
        // unless isDialog is set.
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, -2, 1));
        return picker;
    }

    /** Shows or hides the values on a wheel, keeping the value in range. */
    static void fill(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setVisibility(values.length == 0 ? View.GONE : View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the current selection to the listener. */
    public abstract void returnData();

    @Override
    public void onClick(View v) {
        returnData();
        dismiss();
    }
}
