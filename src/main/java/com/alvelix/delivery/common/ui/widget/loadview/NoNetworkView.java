/*
 * Shows a no-network placeholder on top of MessageAndIconView, built like the empty-data view:
 * init applies padding, reads an icon and text from styled attributes, and makes the content view
 * clickable. A tap calls the OnRefreshListener set through setOnRefreshListener, if one is
 * present. Messages pass through Html.fromHtml, so markup in the attribute or in later setMessage
 * calls is rendered rather than shown literally. getView returns this view itself.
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

public class NoNetworkView extends MessageAndIconView implements IRefresh {

    private OnRefreshListener refreshListener;

    public NoNetworkView(Context context) {
        this(context, null);
    }

    public NoNetworkView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.no_network_view_style);
    }

    public NoNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, R.style.no_network_view_def_style);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (!isInEditMode()) {
            setPadding(0, 0, 0, DisplayUtil.INSTANCE.dip2px(80f));
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.piv__no_network_view, defStyleAttr, defStyleRes);

        if (a.hasValue(R.styleable.piv__no_network_view_nnv_drawable)) {
            Drawable drawable = a.getDrawable(R.styleable.piv__no_network_view_nnv_drawable);
            if (drawable != null) {
                getIconView().setImageDrawable(drawable);
            }
        }

        if (a.hasValue(R.styleable.piv__no_network_view_nnv_text)) {
            // The text goes through setMessage so the attribute value gets the same HTML parsing
            // as messages set at runtime.
            setMessage(a.getString(R.styleable.piv__no_network_view_nnv_text));
        }

        a.recycle();

        // Taps anywhere on the content view trigger a refresh, not just taps on the icon.
        getContentView().setOnClickListener(new NoNetworkClickListener());
    }

    class NoNetworkClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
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
        return this;
    }

    @Override
    public void setMessage(String message) {
        // Markup such as a bold tag becomes styled spans in the message TextView.
        getMessageView().setText(Html.fromHtml(message));
    }
}
