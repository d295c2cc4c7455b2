/*
 * Progress dialog with its own theme and layout that keeps message, progress visibility and
 * indeterminate mode in fields until the views exist. setMessage and setProgressVisiable only
 * store values, which onCreate applies once, so they must be called before the dialog is first
 * shown.
 */
package com.alvelix.delivery.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvelix.delivery.common.R;

public class MyGenericProgressDialog extends Dialog {

    private CharSequence mMessage;
    private ProgressBar mProgress;
    private boolean mIndeterminate;
    private boolean mProgressVisiable;
    private TextView mMessageView;

    public MyGenericProgressDialog(Context context) {
        super(context, R.style.progress_dialog);
    }

    private void setMessageAndView() {
        mMessageView.setText(mMessage);
        // A null or empty message hides the text view; nothing here makes it visible again.
        if (mMessage == null || "".equals(mMessage)) {
            mMessageView.setVisibility(View.GONE);
        }
        mProgress.setVisibility(mProgressVisiable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common__generic_progress_dialog, null);
        mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
        mMessageView = (TextView) view.findViewById(R.id.message);
        setContentView(view);
        setMessageAndView();
        setIndeterminate(mIndeterminate);
        super.onCreate(savedInstanceState);
    }

    public void setIndeterminate(boolean indeterminate) {
        // Applies at once when the bar exists; before onCreate the value is stored and applied
        // there.
        if (mProgress != null) {
            mProgress.setIndeterminate(indeterminate);
        } else {
            mIndeterminate = indeterminate;
        }
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
    }

    public void setProgressVisiable(boolean progressVisiable) {
        mProgressVisiable = progressVisiable;
    }

}
