/*
 * Lists the products in a loading in either editable or read-only mode, chosen at construction. In
 * editable mode the quantity field is enabled, delete forwards the row to the base listener, and
 * each edit of the quantity notifies OnTotalChangeListener so the owner can recompute a total. In
 * read-only mode the field is disabled and the delete button is hidden.
 */
package com.alvelix.delivery.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter;
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadingProductAdapter extends BindingAdapter<LoadingProductEntity> {

    /**
     * Fixed at construction; decides on every bind which of the two modes a row gets.
     */
    private boolean editable;
    private OnTotalChangeListener onTotalChangeListener;

    public void setOnTotalChangeListener(OnTotalChangeListener onTotalChangeListener) {
        this.onTotalChangeListener = onTotalChangeListener;
    }

    public LoadingProductAdapter(ArrayList<LoadingProductEntity> data, int layout, boolean editable) {
        super(data, layout);
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final LoadingProductEntity loadingProductEntity = getData().get(position);
        // A package quantity of "0" is replaced by an empty string on the entity itself before
        // binding, so the field shows blank instead of 0 and the data keeps the blank.
        if ("0".equals(loadingProductEntity.BZSL00)) {
            loadingProductEntity.BZSL00 = "";
        }
        holder.getBinding().setVariable(10, loadingProductEntity);

        if (editable) {
            holder.getBinding().getRoot().findViewById(R.id.number).setEnabled(true);
            holder.getBinding().getRoot().findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击删除按钮
                    if (listener != null) {
                        HashMap<String, String> args = new HashMap<>();
                        // The listener gets action code 1, the position, the key name and a map
                        // holding the row's LOADING_ID under LOADINGMX_ID, plus the entity.
                        args.put("LOADINGMX_ID", loadingProductEntity.LOADING_ID);
                        listener.onClick(1, position, "LOADINGMX_ID", args, loadingProductEntity);
                    }
                }
            });

            ((EditText) holder.getBinding().getRoot().findViewById(R.id.number)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Fires after each change to the quantity text and carries no values, so the
                    // listener must read the current quantities itself.
                    if (onTotalChangeListener != null) {
                        onTotalChangeListener.OnTotalChange();
                    }
                }
            });
        } else {
            holder.getBinding().getRoot().findViewById(R.id.number).setEnabled(false);
            holder.getBinding().getRoot().findViewById(R.id.delete).setVisibility(View.GONE);
        }

    }

    public interface OnTotalChangeListener {
        void OnTotalChange();
    }

}
