/*
 * Two-button dialog with a title whose texts and click listeners can be set before or after it is
 * built. Each setter stores its value in a field and also updates the view if onCreate has already
 * found it, so values set earlier are applied when onCreate runs. Button clicks read the current
 * listener field at click time, so a listener set later still takes effect.
 */
package com.alvelix.delivery.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.common.R;

public class MySimpleDialog extends Dialog {

    /**
     * Kept to resolve string resource ids while the views may not exist yet.
     */
    private Context context;

    private TextView titleView;
    private String titleStr;

    private Button positiveBtn;

    private OnPositiveListener onPositiveListener;

    private String positiveBtnStr;

    private Button negativeBtn;

    private OnNegativeListener onNegativeListener;

    private String negativeBtnStr;

    /**
     * Neither callback dismisses the dialog on its own; a listener that wants it closed has to
     * call dismiss.
     */
    public interface OnPositiveListener {
        void onClick();
    }

    public interface OnNegativeListener {
        void onClick();
    }

    public MySimpleDialog(@NonNull Context context) {
        this(context, R.style.simple_dialog);
    }

    public MySimpleDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common__dialog_simple);

        titleView = (TextView) findViewById(R.id.title);
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setText(titleStr);
        }

        positiveBtn = (Button) findViewById(R.id.positive);
        positiveBtn.setSelected(true);
        if (!TextUtils.isEmpty(positiveBtnStr)) {
            positiveBtn.setText(positiveBtnStr);
        }
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPositiveListener != null) {
                    onPositiveListener.onClick();
                }
            }
        });

        negativeBtn = (Button) findViewById(R.id.negative);
        if (!TextUtils.isEmpty(negativeBtnStr)) {
            negativeBtn.setText(negativeBtnStr);
        }
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNegativeListener != null) {
                    onNegativeListener.onClick();
                }
            }
        });
        // This runs after the click handler is attached; when no listener was set earlier, the
        // negative button only dismisses the dialog.
        if (onNegativeListener == null) {
            onNegativeListener = new OnNegativeListener() {
                @Override
                public void onClick() {
                    dismiss();
                }
            };
        }
    }

    public void setOnPositiveListener(OnPositiveListener onPositiveListener) {
        this.onPositiveListener = onPositiveListener;
    }

    public void setOnNegativeListener(OnNegativeListener onNegativeListener) {
        // Setting a listener after onCreate also replaces the dismiss-only default.
        this.onNegativeListener = onNegativeListener;
    }

    public void setPositiveText(int stringId) {
        // Stores the resolved string so onCreate can apply it, and sets the id directly if the
        // button already exists.
        positiveBtnStr = context.getResources().getString(stringId);
        if (positiveBtn != null) {
            positiveBtn.setText(stringId);
        }
    }

    public void setPositiveText(String text) {
        positiveBtnStr = text;
        if (positiveBtn != null) {
            positiveBtn.setText(text);
        }
    }

    public void setNegativeText(int stringId) {
        negativeBtnStr = context.getResources().getString(stringId);
        if (negativeBtn != null) {
            negativeBtn.setText(stringId);
        }
    }

    public void setNegativeText(String text) {
        negativeBtnStr = text;
        if (negativeBtn != null) {
            negativeBtn.setText(text);
        }
    }

    @Override
    public void setTitle(int stringId) {
        titleStr = context.getResources().getString(stringId);
        if (titleView != null) {
            titleView.setText(stringId);
        }
    }

    /**
     * After onCreate a null or empty title is set directly and clears the view; before onCreate it
     * leaves the layout text.
     */
    public void setTitle(String title) {
        this.titleStr = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
