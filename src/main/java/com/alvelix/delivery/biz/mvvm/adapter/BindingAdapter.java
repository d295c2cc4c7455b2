/*
 * Adapts a list of entities to rows inflated from one data binding layout. onCreateViewHolder
 * inflates layoutId into a MyViewHolder that keeps the binding. onBindViewHolder sets the row's
 * entity into that binding and wires the row click to the OnClickEventListener. setItem and clear
 * change the shared data list and notify the RecyclerView.
 */
package com.alvelix.delivery.biz.mvvm.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.ui.adapter.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter whose rows are data binding layouts: each row inflates layoutId through
 * DataBindingUtil, and subclasses bind the row's entity in onBindViewHolder.
 */
public class BindingAdapter<M> extends BaseAdapter<BindingAdapter.MyViewHolder, M> {

    private final int layoutId;

    /**
     * Optional. A row click does nothing while this is null, and rows already bound see a listener
     * set later, because the click reads the field when it fires.
     */
    protected OnClickEventListener<? super M> listener;

    public BindingAdapter(ArrayList<M> data, int layoutId) {
        // The caller's list is kept, not copied, so changes made to it show after a notify.
        this.data = data;
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setOnClickEventListener(OnClickEventListener<? super M> listener) {
        this.listener = listener;
    }

    public void setItem(int position, M item) {
        data.set(position, item);
        // Row position sits one past the header row, as BaseAdapter's addItem/deleteItem notify.
        notifyItemChanged(position + 1);
    }

    public void clear() {
        if (data != null) {
            data.clear();
        }
        // Notifies even when the list is null.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        M entity = getData().get(position);
        // Sets the entity as binding variable id 10; the layout must declare that variable for the
        // row to bind.
        holder.getBinding().setVariable(10, entity);
        // Runs the bindings now rather than on the next frame, so a recycled row never shows the
        // previous entity's values.
        holder.getBinding().executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Row clicks always report index 0, with a null md5Name and null params.
                listener.onClick(0, position, null, null, entity);
            }
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public MyViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * index 0 is a row click; index 1 asks to delete the row's entity with the given request
     * params (md5Name names the param that signs the request).
     */
    public interface OnClickEventListener<M> {
        void onClick(int index, int position, String md5Name, HashMap<String, String> hashMap, M entity);
    }
}
