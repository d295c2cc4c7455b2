package com.alvelix.delivery.ui.widget

/**
 * An item of a HorizontalElementView: its icon and title, whether the icon shows (data) and what
 * it opens (data1, a route).
 */
class TextImageBean(var drawable: Int, var text: String, var data: Boolean = true, var data1: Any? = null)
