/*
 * An empty class with no fields or methods.
 */
package com.alvelix.delivery.ui.widget;

public class ArrowRefreshHeader  {
}
