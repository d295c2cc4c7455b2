/*
 * Abstract RecyclerView adapter that holds the row list and the paging state its subclasses share.
 * Callers record the server's total and a page number; loadMore then either advances the page for
 * the next request or, once the list holds the total, ends the attached XRecyclerView's refresh
 * state. Item count follows the list, and a list that was never filled counts as empty.
 */
package com.alvelix.delivery.ui.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 基础适配器
 */
public abstract class BaseAdapter<T extends RecyclerView.ViewHolder, R> extends RecyclerView.Adapter<T> {

    /**
     * Created lazily by the mutators below, so it stays null until one of them runs; readers go
     * through getData or getItemCount.
     */
    protected ArrayList<R> data;
    //当前页码
    private int page;
    //信息总数
    private int total;

    private XRecyclerView recyclerView;

    //填入数据
    public void setData(ArrayList<R> data) {
        // The argument must be non-null: its elements are copied into the held list after that
        // list is emptied.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    //继续添加数据
    public void addData(ArrayList<R> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        // Unlike setData, no notify call is made here.
        this.data.addAll(data);
    }

    //返回保存的数据
    public ArrayList<R> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    //添加新数据
    public void addItem(R item) {
        if (item == null) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        int size = data.size();
        data.add(size, item);
        // Notified positions are the list index plus one, the same offset deleteItem uses:
        // appending to 4 items stores at index 4 and notifies 5.
        notifyItemInserted(size + 1);
    }

    //删除一条数据
    public void deleteItem(R item) {
        if (item == null) {
            return;
        }
        if (data == null || data.size() <= 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Matches by reference, not equals, and removes only the first match.
            if (data.get(i) == item) {
                data.remove(i);
                notifyItemRemoved(i + 1);
                break;
            }
        }
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int loadMore() {
        // Example: total 25 with 20 rows on page 2 returns 3; with 25 rows it returns -1 instead.
        if (getItemCount() < total) {
            return ++page;
        } else {
            refreshComplete();
            return -1;
        }
    }

    public void refreshComplete() {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
