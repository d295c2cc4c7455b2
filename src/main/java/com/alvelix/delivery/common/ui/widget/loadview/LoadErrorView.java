/*
 * Error-state view built on MessageAndIconView that reads its icon and message from styled
 * attributes and turns a click on its content into a refresh request. The default style attribute
 * and style resource feed those attributes. The refresh listener may be set or replaced at any
 * time, since the click handler reads it on each click.
 */
package com.alvelix.delivery.common.ui.widget.loadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.alvelix.delivery.common.R;
import com.alvelix.delivery.common.utils.DisplayUtil;

/**
 * statusView which show when data load failed
 *
 */
public class LoadErrorView extends MessageAndIconView implements IRefresh {

    private OnRefreshListener refreshListener;

    public LoadErrorView(Context context, AttributeSet attrs) {
        // LoadView's default error view is built through this constructor.
        this(context, attrs, R.attr.load_error_view_style);
    }

    public LoadErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, R.style.load_error_view_def_style);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The 80dp bottom padding is converted to pixels only at run time; edit-mode previews skip
        // it.
        if (!isInEditMode()) {
            setPadding(0, 0, 0, DisplayUtil.INSTANCE.dip2px(80));
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.load_error_view, defStyleAttr, defStyleRes);
        if (array.hasValue(R.styleable.load_error_view_lev_drawable)) {
            Drawable drawable = array.getDrawable(R.styleable.load_error_view_lev_drawable);
            if (drawable != null) {
                getIconView().setImageDrawable(drawable);
            }
        }
        if (array.hasValue(R.styleable.load_error_view_lev_text)) {
            setMessage(array.getString(R.styleable.load_error_view_lev_text));
        }
        array.recycle();
        // The listener goes on the inflated content layout, so taps on the surrounding scroll view
        // outside it do not refresh.
        getContentView().setOnClickListener(new RefreshClickListener());
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        refreshListener = onRefreshListener;
    }

    @Override
    public void setMessage(String msg) {
        // Message text is parsed as HTML, so markup in the string is rendered as styling.
        getMessageView().setText(Html.fromHtml(msg));
    }

    @Override
    public View getView() {
        return this;
    }

    class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }
}
