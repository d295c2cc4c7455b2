/*
 * Gathers screen metrics, dp/px conversion, image sizing, drawable rendering, number parsing and a
 * thin wrapper over a secure preferences store. Most screen getters ask the window manager of the
 * DecorConfig context on every read, so their results follow rotation and nothing is cached.
 * getScreenWidth is the exception: it reads from an Activity. setScaleImage calls getImageHeight,
 * which calls getScreenWidth, so the whole image-sizing path needs an Activity.
 */
package com.alvelix.delivery.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alvelix.delivery.common.base.storage.SecurityStoreUtils
import com.alvelix.delivery.common.config.DecorConfig

/**
 * statusBarHeight looks up a system dimen by name; if the id is not found, getIdentifier gives 0
 * and getDimensionPixelSize throws Resources.NotFoundException.
 */
object DisplayUtil {
    // 通过系统资源 id 获取状态栏高度
    val statusBarHeight: Int
        get() = Resources.getSystem().getDimensionPixelSize(
            Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        )

    /**
     * The context is cast to Activity, so passing any other Context, such as the application
     * context, throws ClassCastException.
     */
    private fun getScreenWidth(context: Context): Int {
        val metric = DisplayMetrics()
        val wm = (context as Activity).windowManager
        wm.defaultDisplay.getMetrics(metric)
        return metric.widthPixels// 屏幕宽度（像素）
    }

    val screenWidth: Int
        get() {
            val wm = DecorConfig.getContext()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }

    val screenHeight: Int
        get() {
            val wm = DecorConfig.getContext()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            return dm.heightPixels
        }

    /**
     * density is the scale factor, for example 2.75, while screenDensityDpi gives the matching
     * dots per inch, 2.75 × 160 = 440.
     */
    val screenDensity: Float
        get() {
            val dm = DisplayMetrics()
            val wm = DecorConfig.getContext()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(dm)
            return dm.density
        }
    /**
     * 得到屏幕像素密度
     */
    val screenDensityDpi: Int
        get() {
            val dm = DisplayMetrics()
            val wm = DecorConfig.getContext()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(dm)
            return dm.densityDpi
        }

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest value for positive input: 100 px at
        // density 3 gives 33.33 + 0.5, which truncates to 33. Negative input truncates toward
        // zero, so -10.2 + 0.5 becomes -9.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dip2px(dpValue: Float): Int {
        // Unlike px2dip, the density comes from the DecorConfig context, not from a passed one.
        // For example, 16 dp at density 2.75 gives 44.0 + 0.5, which truncates to 44.
        val scale = DecorConfig.getContext().resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    // 图片宽度铺满父布局，高度按屏幕宽度等比缩放
    fun setScaleImage(imageView: ImageView, imageDrawable: Drawable, activity: Activity) {

        imageView.setImageDrawable(imageDrawable)

        // 将上述宽高值传入布局参数
        val linearParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            getImageHeight(activity, imageDrawable)
        )
        // A new RelativeLayout.LayoutParams replaces the view's previous params, including any
        // margins they held.
        imageView.layoutParams = linearParams
    }

    fun getImageHeight(context: Context, drawable: Drawable): Int {
        // The multiply happens before the division: screen 1080, drawable 500x300 gives
        // 1080*300/500=648. A drawable with minimumWidth 0 keeps its own minimumHeight.
        val width = drawable.minimumWidth
        if (width <= 0) return drawable.minimumHeight
        // The product is computed as a Long, so a wide screen times a tall drawable cannot
        // overflow Int before the division.
        return (getScreenWidth(context).toLong()
                * drawable.minimumHeight / width).toInt()
    }

    // 本地缓存
    fun setStorage(context: Context, oKey: String, oValue: String) {
        // setStorage and getStorage use the same store name, so getStorage reads back exactly what
        // was written here for the same key.
        SecurityStoreUtils.writeDataToSharePreference(
            context,
            "wealth",
            oKey,
            oValue
        )
    }

    fun getStorage(context: Context, oKey: String): String {
        // A key that was never written returns the empty default.
        return SecurityStoreUtils.getDataFromSharePreference(
            context,
            "wealth",
            oKey,
            ""
        )
    }

    /**
     * A new DisplayMetrics is returned on every read, so callers may change it without affecting
     * later reads.
     */
    val displayMetrics: DisplayMetrics
        get() {
            val dm = DisplayMetrics()
            val wm = DecorConfig.getContext()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(dm)
            return dm
        }

    // drawable 转 bitmap
    fun drawable2Bitmap(drawable: Drawable): Bitmap {
        // Drawables with any transparency get ARGB_8888 so alpha is kept; opaque ones use RGB_565
        // at two bytes per pixel. createBitmap rejects sizes of zero or below, so a drawable that
        // reports no intrinsic size (-1) throws here.
        val bitmap = Bitmap
            .createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
            )
        val canvas = Canvas(bitmap)
        // draw paints inside the drawable's bounds, so they must match the bitmap; this also
        // overwrites any bounds the caller had set on the drawable.
        drawable.setBounds(0, 0, drawable.intrinsicWidth,
            drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    fun getDouble(replaceAll: String): Double {
        if (TextUtils.isEmpty(replaceAll)) {
            return 0.0
        }
        // Commas are stripped first, so "1,234.5" parses as 1234.5. Empty or unparsable text
        // returns 0.0, which looks the same as a real zero.
        val string1 = replaceAll.replace(",".toRegex(), "")
        try {
            return java.lang.Double.parseDouble(string1)
        } catch (e: NumberFormatException) {
            return 0.0
        }

    }

    val hideNumber: String
        get() = "****"

    // 是否是数字
    fun isDouble(replaceAll: String): Boolean {
        if (TextUtils.isEmpty(replaceAll)) {
            return false
        }
        val string1 = replaceAll.replace(",".toRegex(), "")
        try {
            java.lang.Double.parseDouble(string1)
            return true
        } catch (e: NumberFormatException) {
            return false
        }

    }

    fun setTextViewLeftImage(textView: TextView, drawable: Drawable?) {
        if (drawable != null) {
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.minimumWidth,
                drawable.minimumHeight)
            // Only the left slot gets the drawable; the top, right and bottom slots are cleared.
            // The padding of 10 is in pixels, not dp.
            textView.setCompoundDrawables(drawable, null, null, null)
            textView.compoundDrawablePadding = 10
            textView.gravity = Gravity.CENTER_VERTICAL
        } else {
            // All four compound drawables are removed, but the padding and gravity set earlier are
            // left as they were.
            textView.setCompoundDrawables(null, null, null, null)
        }
    }

    fun getColor(id: Int): Int {
        // From API 23 the overload takes a theme, and null resolves the color without one; older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
            return DecorConfig.getContext()
                .resources.getColor(id, null)
        } else {
            return DecorConfig.getContext()
                .resources.getColor(id)
        }
    }
}
