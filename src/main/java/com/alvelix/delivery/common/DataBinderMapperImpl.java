/*
 * Binding mapper with no layouts of its own: every layout lookup answers null or 0, meaning no
 * match. Its only work is turning BR ids into property names and naming the base adapters mapper
 * as a dependency.
 */
package com.alvelix.delivery.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The common module's binding mapper, as the data binding compiler makes it for a module with no
 * binding layouts of its own: it only names the module's BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each BR id of this package to its property name; entries must stay in step with the BR
     * fields they read.
     */
    private static final SparseArray<String> sKeys = new SparseArray<>();

    static {
        sKeys.put(BR._all, "_all");
        sKeys.put(BR.selected, "selected");
        sKeys.put(BR.dateTime, "dateTime");
        sKeys.put(BR.address, "address");
        sKeys.put(BR.carEntity, "carEntity");
        sKeys.put(BR.companyName, "companyName");
        sKeys.put(BR.orderNum, "orderNum");
        sKeys.put(BR.driverName, "driverName");
        sKeys.put(BR.routeEntity, "routeEntity");
        sKeys.put(BR.driverEntity, "driverEntity");
        sKeys.put(BR.entity, "entity");
        sKeys.put(BR.url, "url");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id that is not in sKeys gives null from the SparseArray.
        return sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // Listed as a dependency so the binding framework also consults the base adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
