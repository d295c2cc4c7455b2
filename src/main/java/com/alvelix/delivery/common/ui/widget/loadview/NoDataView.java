/*
 * Shows an empty-data placeholder built on MessageAndIconView. The constructors chain down to the
 * three-argument one, which runs init to read an icon and a message from styled attributes and to
 * attach a click listener to the icon. Tapping the icon forwards to whatever OnRefreshListener was
 * last set through setOnRefreshListener, so a caller can retry loading. setMessage replaces the
 * message text later.
 */
package com.alvelix.delivery.common.ui.widget.loadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.alvelix.delivery.common.R;
import com.alvelix.delivery.common.utils.DisplayUtil;

public class NoDataView extends MessageAndIconView implements IRefresh {

    private OnRefreshListener refreshListener;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        // The two-argument form takes its defaults from the theme attribute no_data_view_style.
        // The three-argument constructor passes that attribute to init together with the fallback
        // style no_data_view_def_style.
        this(context, attrs, R.attr.no_data_view_style);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, R.style.no_data_view_def_style);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Padding is skipped in the layout editor preview. At runtime 80dp of bottom padding is
        // applied, converted to pixels by DisplayUtil.
        if (!isInEditMode()) {
            setPadding(0, 0, 0, DisplayUtil.INSTANCE.dip2px(80f));
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.piv__no_data_view, defStyleAttr, defStyleRes);

        // The icon is replaced only when the attribute is present and resolves to a drawable;
        // otherwise the base view's icon stays.
        if (a.hasValue(R.styleable.piv__no_data_view_ndv_drawable)) {
            Drawable drawable = a.getDrawable(R.styleable.piv__no_data_view_ndv_drawable);
            if (drawable != null) {
                getIconView().setImageDrawable(drawable);
            }
        }

        if (a.hasValue(R.styleable.piv__no_data_view_ndv_text)) {
            getMessageView().setText(a.getString(R.styleable.piv__no_data_view_ndv_text));
        }

        // The TypedArray is recycled once all attributes are read, so nothing may be read from it
        // after this point.
        a.recycle();

        // Only the icon is clickable here, not the whole view.
        getIconView().setOnClickListener(new NoDataClickListener());
    }

    class NoDataClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Until a listener is set, taps do nothing.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setMessage(String message) {
        getMessageView().setText(message);
    }
}
