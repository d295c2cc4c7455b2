package com.alvelix.delivery.ui.widget

/**
 * An item of a HorizontalElementView: its icon and title, whether the icon shows (data) and what
 * it opens (route).
 */
class TextImageBean(var drawable: Int, var text: String, var data: Boolean = true, var route: Any? = null)
