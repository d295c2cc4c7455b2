/*
 * Keeps one process-wide list of selected images, reached through getInstance, that callers copy
 * in and out. The nested holder class creates the instance on first use through class
 * initialization.
 */
package com.alvelix.delivery.bridge.library.helper;

import androidx.annotation.NonNull;

import com.alvelix.delivery.bridge.library.model.ImageData;
import com.alvelix.delivery.common.utils.CollectionUtil2;

import java.util.ArrayList;

public class SelectionHolder {
    private final ArrayList<ImageData> selected = new ArrayList<>();

    @NonNull
    public ArrayList<ImageData> getSelected() {
        // Returns a copy, so callers can change the result without touching the held list.
        return new ArrayList<>(selected);
    }

    public void setSelected(@NonNull ArrayList<ImageData> list) {
        selected.clear();
        selected.addAll(list);
        // Only a camera entry at index 0 is dropped; one anywhere else stays.
        if (selected.size() > 0 && selected.get(0).isCamera()) {
            selected.remove(0);
        }
    }

    private SelectionHolder() {
    }

    private static class SingletonHolder {
        private static SelectionHolder INSTANCE = new SelectionHolder();
    }

    public static SelectionHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Clears the list whenever CollectionUtil2 reports it non-empty; an empty list is left alone.
     */
    public void clearIfEmpty() {
        if (CollectionUtil2.isNotEmpty(selected)) {
            selected.clear();
        }
    }
}
