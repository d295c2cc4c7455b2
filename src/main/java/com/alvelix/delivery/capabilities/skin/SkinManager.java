/*
 * Lazily created singleton holding the loaded skin's Resources and package name. loadSkinResources
 * replaces them as a group, and every getter maps an app resource id to the skin by type and entry
 * name, falling back to the app's own resources. isDefaultSkin guards every lookup, so the skin
 * fields are read only after a skin has loaded fully.
 */
package com.alvelix.delivery.capabilities.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.alvelix.delivery.common.config.DecorConfig;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Resolves resources against a skin apk: a resource of the app is looked up in the skin by its
 * type and entry name, and the app's own resource is used when the skin has no such entry or no
 * skin is loaded (the default skin).
 */
public class SkinManager {

    private static final String TAG = "SKIN";

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile SkinManager instance;

    private Resources skinResources;
    private String skinPackageName;
    /**
     * While true, both skin fields are null and no lookup touches them.
     */
    private boolean isDefaultSkin = true;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    private Context getContext() {
        return DecorConfig.getContext();
    }

    private Resources getAppResources() {
        return getContext().getResources();
    }

    /**
     * Loads the resources of the skin apk at skinPath. An empty path, a missing file or an apk
     * that cannot be read restores the default skin.
     */
    public void loadSkinResources(String skinPath) {
        // State is reset first, so any early return or failure below leaves the default skin
        // rather than the previously loaded one.
        skinResources = null;
        skinPackageName = null;
        isDefaultSkin = true;
        if (TextUtils.isEmpty(skinPath) || !new File(skinPath).exists()) {
            return;
        }
        try {
            Context context = getContext();
            // Reads the apk's package info without installing it; null means the file could not be
            // parsed as a package.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(skinPath, PackageManager.GET_ACTIVITIES);
            if (info == null || TextUtils.isEmpty(info.packageName)) {
                return;
            }
            // The AssetManager is created reflectively and the skin apk is added through its
            // non-public addAssetPath method; any reflective failure lands in the catch below.
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            addAssetPath.invoke(assetManager, skinPath);
            Resources appResources = getAppResources();
            // Display metrics and configuration come from the app, so the skin's resources choose
            // the same density and locale qualifiers.
            skinResources = new Resources(assetManager, appResources.getDisplayMetrics(), appResources.getConfiguration());
            skinPackageName = info.packageName;
            // Set last, so isDefaultSkin turns false only once both skin fields hold values.
            isDefaultSkin = false;
        } catch (Exception e) {
            Log.e(TAG, "load skin failed: " + skinPath, e);
            skinResources = null;
            skinPackageName = null;
        }
    }

    public boolean isDefaultSkin() {
        return isDefaultSkin;
    }

    /**
     * The id of the skin's resource with the same type and name, or 0 when it has none.
     */
    private int getSkinResourceId(int resourceId) {
        if (isDefaultSkin) {
            return 0;
        }
        Resources appResources = getAppResources();
        String name = appResources.getResourceEntryName(resourceId);
        String type = appResources.getResourceTypeName(resourceId);
        // getIdentifier returns 0 when the skin has no entry of that type and name; a skin
        // defining only color/primary gives 0 for drawable/logo, and the caller then uses the app
        // resource.
        return skinResources.getIdentifier(name, type, skinPackageName);
    }

    public int getColor(int resourceId) {
        int skinId = getSkinResourceId(resourceId);
        if (skinId == 0) {
            return ResourcesCompat.getColor(getAppResources(), resourceId, getContext().getTheme());
        }
        // skinId is an id in the skin's own table, so it is only valid with skinResources.
        return ResourcesCompat.getColor(skinResources, skinId, null);
    }

    public ColorStateList getColorStateList(int resourceId) {
        int skinId = getSkinResourceId(resourceId);
        if (skinId == 0) {
            return ResourcesCompat.getColorStateList(getAppResources(), resourceId, getContext().getTheme());
        }
        return ResourcesCompat.getColorStateList(skinResources, skinId, null);
    }

    /**
     * A colour resource comes back as an Integer, a drawable or mipmap as a Drawable.
     */
    public Object getDrawableOrMipMap(int resourceId) {
        int skinId = getSkinResourceId(resourceId);
        if (skinId == 0) {
            // A colour is returned as an Integer, so the type is checked before choosing between
            // getColor and getDrawable.
            if ("color".equals(getAppResources().getResourceTypeName(resourceId))) {
                return ResourcesCompat.getColor(getAppResources(), resourceId, getContext().getTheme());
            }
            return ResourcesCompat.getDrawable(getAppResources(), resourceId, getContext().getTheme());
        }
        if ("color".equals(skinResources.getResourceTypeName(skinId))) {
            return ResourcesCompat.getColor(skinResources, skinId, null);
        }
        return ResourcesCompat.getDrawable(skinResources, skinId, null);
    }

    /**
     * A background or src resource: an Integer for a colour, otherwise a Drawable.
     */
    public Object getBackgroundOrSource(int resourceId) {
        // The type is read from the app's resources; both branches then apply the skin-or-app
        // fallback through getSkinResourceId.
        String type = getAppResources().getResourceTypeName(resourceId);
        if ("color".equals(type)) {
            return getColor(resourceId);
        }
        return getDrawableOrMipMap(resourceId);
    }
}
