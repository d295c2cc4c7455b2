/*
 * Base for ListView adapters over a flat list. It keeps its own copy of the items, inflates
 * getLayoutId once per new row, and passes each row and its cached ViewHolder to the subclass's
 * bindView. Every mutating method changes the list in place and then calls notifyDataSetChanged so
 * the list redraws.
 */
package com.alvelix.delivery.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 不带分类的基础适配器
 */
public abstract class BaseListAdapter<DATA>
        extends BaseAdapter {

    public List<DATA> data;
    protected Context mContext;

    public BaseListAdapter(Context context, List<DATA> data){
        this.mContext = context;
        // The caller's list is copied, so later changes to it do not reach the adapter; null
        // becomes an empty list.
        this.data = data == null ? new ArrayList<DATA>() : new ArrayList<>(data);
    }

    /**
     * 返回原数据
     * @return
     */
    public List<DATA> getData(){
        // Returns the internal list itself, so edits made through it are not followed by
        // notifyDataSetChanged.
        return this.data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public DATA getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged with its holder; a recycled row reuses the holder from
        // its tag, so both reach bindView the same way.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return bindView(position, convertView, holder);
    }

    public abstract View bindView(int position, View convertView, ViewHolder holder);

    public abstract int getLayoutId();

    public void addAll(List<DATA> data) {
        // A null argument adds nothing but still notifies.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // ArrayList.remove(int) throws for a position outside the list.
        this.data.remove(position);
        notifyDataSetChanged();
    }

    public void replaceAll(List<DATA> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder{
        /**
         * Caches each findViewById result by id, so a row searches its view tree once per id.
         */
        private SparseArray<View> views = new SparseArray<>();
        private View itemView;

        public ViewHolder(View view){
            this.itemView=view;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int viewId){
            View view = views.get(viewId);
            if(null != view){
                return (T) view;
            }
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
            return (T) view;
        }
    }

}
