// Stand-in for PickerView (com.bigkoo.pickerview): a year/month/day picker that starts at today and returns the chosen date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        year = addWheel();
        year.setMinValue(1900);
        year.setMaxValue(2100);
        month = addWheel();
        month.setMinValue(1);
        month.setMaxValue(12);
        day = addWheel();
        day.setMinValue(1);
        NumberPicker.OnValueChangeListener onChange = (p, o, n) -> updateDays();
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        setDate(Calendar.getInstance());
    }

    /** Turns the wheels to the given day. */
    public void setDate(Calendar date) {
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.set(year.getValue(), month.getValue() - 1, day.getValue());
            // The custom layout is passed as the view here, whereas the library passes the view
            // given to show(View).
            listener.onTimeSelect(c.getTime(), customView);
        }
    }
}
