/*
 * One-method contract; the implementing view decides which recorded attributes to reapply.
 */
package com.alvelix.delivery.capabilities.skin.core;

/**
 * A view that can reapply its recorded resources when the skin changes.
 */
public interface ViewsMatch {

    void skinnableView();
}
