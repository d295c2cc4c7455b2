/*
 * Wraps the dialog_upgrade layout in a non-cancelable dialog whose two buttons either hand off to
 * a caller's listener or close it. The caller sets the version and notes and sets the ensure
 * listener. When its download begins, the caller calls onUpgradeStart, then onUpgradeProgress as
 * it advances. After onUpgradeStart both buttons are gone, so none of the dialog's own views can
 * close it.
 */
package com.alvelix.delivery.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvelix.delivery.R;

/**
 * Offers a newer version: its number and what changed, "立即更新" to download it (then the
 * download's progress), "以后再说" to close.
 */
public class UpgradeDialog extends Dialog {
    private TextView versionView;
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView progressText;
    private Button ensureButton;
    private Button cancelButton;
    private View.OnClickListener ensureListener;

    public UpgradeDialog(Context context) {
        super(context, R.style.simple_dialog);
        setContentView(R.layout.dialog_upgrade);
        versionView = findViewById(R.id.upgrade_version);
        contentView = findViewById(R.id.upgrade_content);
        progressBar = findViewById(R.id.upgrade_progress);
        progressText = findViewById(R.id.upgrade_progress_text);
        ensureButton = findViewById(R.id.upgrade_ensure);
        cancelButton = findViewById(R.id.upgrade_cancel);
        // The tap goes through this wrapper, which reads ensureListener when the tap happens, so
        // the listener works whenever it was set; with none set the tap does nothing.
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureListener != null) {
                    ensureListener.onClick(v);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The back key and outside taps don't close it; only the cancel button or a dismiss from
        // code does.
        setCancelable(false);
    }

    public void setVersion(String version) {
        versionView.setText("发现新版本 V" + version);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setOnEnsureBtnListener(View.OnClickListener listener) {
        ensureListener = listener;
    }

    /** The buttons give way to the progress bar. */
    public void onUpgradeStart() {
        ensureButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        // Resets the bar and text to 0%, so no value from an earlier run shows.
        onUpgradeProgress(0);
    }

    /**
     * The text shows percent exactly as given; ProgressBar keeps the bar itself within its max.
     */
    public void onUpgradeProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText("正在下载 " + percent + "%");
    }
}
