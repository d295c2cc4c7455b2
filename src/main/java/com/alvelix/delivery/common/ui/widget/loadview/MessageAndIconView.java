/*
 * Scrollable holder for an icon and a message, inflated from one shared layout and exposed through
 * getters for subclasses to fill. Only the three-argument constructor inflates the layout, so
 * views built with the other two return null from every getter.
 */
package com.alvelix.delivery.common.ui.widget.loadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.delivery.common.R;
import com.alvelix.delivery.common.ui.widget.CustomNestedScrollView;

public class MessageAndIconView extends CustomNestedScrollView {

    private View contentView;
    private TextView messageView;
    private ImageView iconView;
    protected int layoutMode = 0;

    public MessageAndIconView(Context context) {
        super(context);
    }

    public MessageAndIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageAndIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view, so contentView is its inner layout rather
        // than the scroll view itself.
        View root = mInflater.inflate(R.layout.common__view_message_and_icon, this, true);
        contentView = root.findViewById(R.id.layout);
        messageView = (TextView) root.findViewById(R.id.message);
        iconView = (ImageView) root.findViewById(R.id.icon);
        // Nested scrolling starts off here; LoadView's setNestedScrollEnable can turn it back on.
        setNestedScrollingEnabled(false);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public View getContentView() {
        return contentView;
    }
}
