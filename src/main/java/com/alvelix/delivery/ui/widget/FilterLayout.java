/*
 * A filter panel with a restaurant-name field and start and end dates picked from two time
 * pickers. Each date TextView hides the keyboard and opens its picker. A picked date is stored and
 * shown only if DateTimeUtil.compareDate accepts it against the other stored date, start first.
 * Reset clears the texts and stored dates, and Apply hands the three displayed strings to the
 * OnApplyListener. All wiring happens in init, which every constructor calls.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.utils.DateTimeUtil;
import com.alvelix.delivery.common.utils.KeyboardUtils;
import com.alvelix.delivery.common.utils.LogUtil;
import com.alvelix.delivery.common.utils.ToastUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Date;

public class FilterLayout extends FrameLayout {

    private EditText mRestaurantName;
    private TextView tvStartDate;
    private TextView tvEndDate;

    private TimePickerView startDatePicker;
    private TimePickerView endDatePicker;

    private Date startDate;
    private Date endDate;
    private OnApplyListener onApplyListener;
    private View startDatePickerView;
    private View endDatePickerView;

    public FilterLayout(Context context) {
        super(context);
        init(context);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnApplyListener(OnApplyListener l) {
        onApplyListener = l;
    }

    private void init(Context context) {
        // Attaches the layout directly to this view, so findViewById below finds its children.
        LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this, true);

        tvStartDate = findViewById(R.id.start_date);
        tvEndDate = findViewById(R.id.end_date);
        mRestaurantName = findViewById(R.id.restaurant_name);

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startDatePicker is only assigned further down, but init finishes before any
                // click can arrive.
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity());
                startDatePicker.show();
            }
        });

        startDatePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The new start date is checked against the stored end date, which is null until
                // an end date is picked; compareDate decides how null is treated. If the check
                // fails, a toast says the end date cannot be earlier than the start date and the
                // old value stays.
                if(!DateTimeUtil.INSTANCE.compareDate(date, endDate)) {
                    ToastUtil.INSTANCE.shortShow("结束日期不能早于开始日期");
                    return;
                }

                startDate = date;

                // This formatted text, not the Date, is what Apply later sends.
                tvStartDate.setText(DateTimeUtil.INSTANCE.getYearDate(date));
                LogUtil.INSTANCE.logD("POPUP", "date " + date.toString());
            }
        }).setLayoutRes(R.layout.view_date_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                startDatePickerView = v;
            }
        }).build();

        ((TextView) startDatePickerView.findViewById(R.id.cb_lunar)).setText("选择开始日期");
        // The picker itself is the finish button's click listener.
        startDatePickerView.findViewById(R.id.tv_finish).setOnClickListener(startDatePicker);

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideInputMethod(DecorConfig.getCurrentActivity());
                endDatePicker.show();
            }
        });

        endDatePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Here the stored start date, possibly null, comes first and the new end date
                // second.
                if(!DateTimeUtil.INSTANCE.compareDate(startDate, date)) {
                    ToastUtil.INSTANCE.shortShow("结束日期不能早于开始日期");
                    return;
                }

                endDate = date;
                LogUtil.INSTANCE.logD("POPUP", "date " + date.toString());
                tvEndDate.setText(DateTimeUtil.INSTANCE.getYearDate(date));
            }
        }).setLayoutRes(R.layout.view_date_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                endDatePickerView = v;
            }
        }).build();

        ((TextView) endDatePickerView.findViewById(R.id.cb_lunar)).setText("选择结束日期");
        endDatePickerView.findViewById(R.id.tv_finish).setOnClickListener(endDatePicker);


        // Clearing the stored dates too means the next pick is no longer checked against the old
        // ones.
        findViewById(R.id.btn_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRestaurantName.setText("");
                tvStartDate.setText("");
                tvEndDate.setText("");
                startDate = null;
                endDate = null;
            }
        });

        findViewById(R.id.btn_apply).setSelected(true);
        findViewById(R.id.btn_apply).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onApplyListener != null) {
                    // The date strings are empty after reset or when nothing was picked.
                    onApplyListener.onApply(mRestaurantName.getText().toString(), tvStartDate.getText().toString(), tvEndDate.getText().toString());
                }
            }
        });
    }

    public interface OnApplyListener {
        void onApply(String restaurantName, String startDate, String endDate);
    }
}
