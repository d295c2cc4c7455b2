// Stand-in for PickerView (com.bigkoo.pickerview): three linked wheels (each level follows the one before) that return the chosen positions.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((p, o, n) -> fillSecond());
        wheel2.setOnValueChangedListener((p, o, n) -> fillThird());
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel1, names(options1));
        fillSecond();
    }

    /** Turns the wheels to the given positions, each level following the one before. */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setValue(option1);
        fillSecond();
        wheel2.setValue(option2);
        fillThird();
        wheel3.setValue(option3);
    }

    private void fillSecond() {
        int i = wheel1.getValue();
        fill(wheel2, names(options2 != null && i < options2.size() ? options2.get(i) : null));
        fillThird();
    }

    private void fillThird() {
        int i = wheel1.getValue();
        int j = wheel2.getValue();
        List<? extends List<T>> level = options3 != null && i < options3.size() ? options3.get(i) : null;
        fill(wheel3, names(level != null && j < level.size() ? level.get(j) : null));
    }

    /**
     * Labels always come from String.valueOf here, whereas the library uses getPickerViewText()
     * for items that implement IPickerViewData.
     */
    private static String[] names(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        return names;
    }

    @Override
    public void returnData() {
        if (listener != null) {
            // The custom layout is passed as the view here, whereas the library passes the view
            // given to show(View), or null after plain show().
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), customView);
        }
    }
}
