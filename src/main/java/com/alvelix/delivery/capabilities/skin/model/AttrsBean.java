/*
 * Per-view record filled from the view's TypedArray and read back by attribute id, so each
 * attribute can be reloaded later.
 */
package com.alvelix.delivery.capabilities.skin.model;

import android.content.res.TypedArray;
import android.util.SparseIntArray;

/**
 * Resource ids a view was inflated with, keyed by attribute id.
 */
public class AttrsBean {

    /**
     * -1 marks "no resource" and is not an id that resource compilation assigns.
     */
    private static final int DEFAULT_VALUE = -1;

    private final SparseIntArray resourcesMap = new SparseIntArray();

    /**
     * Records the resource id of every attribute in the styleable; an attribute that is not set,
     * or set to a literal value, is recorded as -1.
     */
    public void saveViewResource(TypedArray typedArray, int[] styleable) {
        for (int i = 0; i < typedArray.length(); i++) {
            // Index i of the TypedArray lines up with styleable[i] only when the array was
            // obtained from that same styleable; a second call overwrites earlier entries.
            resourcesMap.put(styleable[i], typedArray.getResourceId(i, DEFAULT_VALUE));
        }
    }

    /**
     * @param key the attribute id, e.g. android.R.attr.background
     * @return the recorded resource id, or -1
     */
    public int getViewResource(int key) {
        return resourcesMap.get(key, DEFAULT_VALUE);
    }
}
