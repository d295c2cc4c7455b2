/*
 * One instance serves one context. Before each autoMatch call the caller sets the tag name and
 * attribute set, which autoMatch and the reflection path read from fields rather than parameters.
 * Three tags map to Skinnable widgets, the remaining AppCompat tags go through the inherited
 * create methods, and any other tag goes to createViewFromTag, which resolves a class and caches
 * its constructor in a map shared by all instances.
 */
package com.alvelix.delivery.capabilities.skin.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

import com.alvelix.delivery.capabilities.skin.widget.SkinnableButton;
import com.alvelix.delivery.capabilities.skin.widget.SkinnableImageView;
import com.alvelix.delivery.capabilities.skin.widget.SkinnableLinearLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the views of a layout while skinning is on: LinearLayout, Button and ImageView become
 * their skinnable versions, the other framework tags the views AppCompat would create, and
 * fully-qualified tags are built by reflection. A null result leaves the tag to LayoutInflater.
 */
public class CustomAppCompatViewInflater extends AppCompatViewInflater {

    /**
     * Packages tried in this order for an unqualified tag; the first one that yields a class wins.
     */
    private static final String[] sClassPrefixList = {
            "android.widget.",
            "android.view.",
            "android.webkit.",
            "android.app."
    };

    /**
     * The two-argument constructor that LayoutInflater also uses; a view without it cannot be
     * built here.
     */
    private static final Class<?>[] sConstructorSignature = new Class[]{Context.class, AttributeSet.class};

    /**
     * Static, so a resolved constructor is reused across instances and contexts; it is keyed by
     * full class name and holds only names that resolved.
     */
    private static final Map<String, Constructor<? extends View>> sConstructorMap = new HashMap<>();

    private final Context context;
    private String name;
    private AttributeSet attrs;

    public CustomAppCompatViewInflater(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

    public View autoMatch() {
        View view;
        // Only exact unqualified names match: "android.widget.Button" reaches the default branch
        // and is built as a plain Button, not a skinnable one.
        switch (name) {
            case "LinearLayout":
                // These three are the only tags turned into skinnable widgets; the other cases get
                // AppCompat's versions from the inherited methods.
                view = new SkinnableLinearLayout(context, attrs);
                break;
            case "Button":
                view = new SkinnableButton(context, attrs);
                break;
            case "ImageView":
                view = new SkinnableImageView(context, attrs);
                break;
            case "TextView":
                view = createTextView(context, attrs);
                break;
            case "EditText":
                view = createEditText(context, attrs);
                break;
            case "Spinner":
                view = createSpinner(context, attrs);
                break;
            case "ImageButton":
                view = createImageButton(context, attrs);
                break;
            case "CheckBox":
                view = createCheckBox(context, attrs);
                break;
            case "RadioButton":
                view = createRadioButton(context, attrs);
                break;
            case "CheckedTextView":
                view = createCheckedTextView(context, attrs);
                break;
            case "AutoCompleteTextView":
                view = createAutoCompleteTextView(context, attrs);
                break;
            case "MultiAutoCompleteTextView":
                view = createMultiAutoCompleteTextView(context, attrs);
                break;
            case "RatingBar":
                view = createRatingBar(context, attrs);
                break;
            case "SeekBar":
                view = createSeekBar(context, attrs);
                break;
            case "ToggleButton":
                view = createToggleButton(context, attrs);
                break;
            default:
                view = createViewFromTag();
                break;
        }
        return view;
    }

    /**
     * A tag with a '.' is a class name; any other is looked up under the framework packages.
     * A {@code <view class="...">} tag names its class in the class attribute.
     */
    private View createViewFromTag() {
        String viewName = name;
        // A view tag with no class attribute gives null, leaving it to LayoutInflater.
        if ("view".equals(viewName)) {
            viewName = attrs.getAttributeValue(null, "class");
            if (viewName == null) {
                return null;
            }
        }
        // Example: "androidx.recyclerview.widget.RecyclerView" is loaded directly, while "WebView"
        // is tried as android.widget.WebView, then android.view.WebView, both of which fail, and
        // then android.webkit.WebView, which loads.
        if (viewName.indexOf('.') != -1) {
            return createViewByName(viewName);
        }
        for (String prefix : sClassPrefixList) {
            View view = createViewByName(prefix + viewName);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private View createViewByName(String className) {
        try {
            Constructor<? extends View> constructor = sConstructorMap.get(className);
            if (constructor == null) {
                // Passing false loads the class without initialising it; asSubclass throws for a
                // class that is not a View, and the catch turns that into null.
                Class<? extends View> clazz = Class.forName(className, false, context.getClassLoader()).asSubclass(View.class);
                constructor = clazz.getConstructor(sConstructorSignature);
                constructor.setAccessible(true);
                sConstructorMap.put(className, constructor);
            }
            // Each call builds a new view from the current context and attrs; only the constructor
            // is shared.
            return constructor.newInstance(context, attrs);
        } catch (Exception e) {
            // Not a class here, or its constructor failed: LayoutInflater then creates it itself
            // and reports a real failure.
            return null;
        }
    }
}
