/*
 * A BaseDialog that edits a WarningEntity through three text fields in the dialog_warning_setting
 * layout. setData hands in an entity, which onCustomCreate uses to fill the fields. The positive
 * button copies the fields back with syncValue and passes the entity to onPositiveListener.
 */
package com.alvelix.delivery.ui.dialog.warningdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.ui.base.BaseDialog;

public class WarningSettingDialog extends BaseDialog {

    private EditText warningMin;
    private EditText warningMax;
    private EditText warningDays;

    private WarningEntity warningEntity;

    public WarningSettingDialog(@NonNull Context context) {
        super(context);
    }

    public WarningSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCustomCreate(Bundle savedInstanceState) {
        warningMin = findViewById(R.id.warning_min);
        warningMax = findViewById(R.id.warning_max);
        warningDays = findViewById(R.id.warning_days);

        // With no entity given, the fields keep the layout's own text.
        if(warningEntity != null) {
            warningMin.setText(warningEntity.warningMin);
            warningMax.setText(warningEntity.warningMax);
            warningDays.setText(warningEntity.warningDays);
        }

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and the field values are not copied
                // into the entity.
                if(onPositiveListener != null) {
                    syncValue();
                    onPositiveListener.onClick(warningEntity);
                }
            }
        });
    }

    @Override
    public void syncValue() {
        // The entity is created lazily, so the listener gets a non-null object even when setData
        // was never called; a given entity is changed in place.
        if(warningEntity == null) {
            warningEntity = new WarningEntity();
        }

        warningEntity.warningMin = warningMin.getText().toString();
        warningEntity.warningMax = warningMax.getText().toString();
        warningEntity.warningDays = warningDays.getText().toString();
    }


    @Override
    public int getCustomLayout() {
        return R.layout.dialog_warning_setting;
    }

    /**
     * The same object is kept and later overwritten by syncValue, so the caller's instance ends up
     * holding the edited strings. Call it before creation for the fields to show its values.
     */
    public void setData(WarningEntity warningEntity) {
        this.warningEntity = warningEntity;
    }
}
