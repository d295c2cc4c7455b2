/*
 * Keeps menu rights in a map by MENU_ID, mirrored as JSON strings in preferences keyed by the id.
 * init reloads the map from preferences, insert writes to both, clear empties both, and query
 * reads the map. All four are synchronized on the single instance, and before init, insert and
 * clear change only memory.
 */
package com.alvelix.delivery.biz.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alvelix.delivery.bridge.network.bean.response.AuthorityEntity;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logged-in user's menu rights, by MENU_ID, as getUserRight returned them at login. They are
 * kept in preferences so that they outlive a restart; an unknown id reads as a right with every
 * flag 0.
 */
public class AuthorityManager {

    private static final String PREFS = "authority";

    private static final AuthorityManager sInstance = new AuthorityManager();

    private final Map<Integer, AuthorityEntity> mRights = new LinkedHashMap<>();

    private final Gson mGson = new Gson();

    private SharedPreferences mPrefs;

    public static AuthorityManager getInstance() {
        return sInstance;
    }

    public synchronized void init(Application application) {
        mPrefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mRights.clear();
        for (Object json : mPrefs.getAll().values()) {
            // Every stored value is a JSON string written by insert; the map key comes from the
            // parsed entity, not from the preference key.
            AuthorityEntity entity = mGson.fromJson(String.valueOf(json), AuthorityEntity.class);
            mRights.put(entity.MENU_ID, entity);
        }
    }

    public synchronized void clear() {
        mRights.clear();
        if (mPrefs != null) {
            mPrefs.edit().clear().apply();
        }
    }

    public synchronized void insert(AuthorityEntity entity) {
        mRights.put(entity.MENU_ID, entity);
        if (mPrefs != null) {
            mPrefs.edit().putString(String.valueOf(entity.MENU_ID), mGson.toJson(entity)).apply();
        }
    }

    public synchronized AuthorityEntity query(int menuId) {
        AuthorityEntity entity = mRights.get(menuId);
        if (entity == null) {
            // A fresh default entity on each call, never stored. Known ids return the stored
            // object itself, so changes made to it alter the cached right without being persisted.
            entity = new AuthorityEntity();
            entity.MENU_ID = menuId;
        }
        return entity;
    }
}
