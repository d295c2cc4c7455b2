/*
 * Lazily created singleton that owns the DAO session for the "decor.db" database. init() must run
 * before getDaoSession(), which returns null until then.
 */
package com.alvelix.delivery.capabilities.database;

import android.database.sqlite.SQLiteDatabase;

import com.alvelix.delivery.bean.database.DaoMaster;
import com.alvelix.delivery.bean.database.DaoSession;
import com.alvelix.delivery.common.config.DecorConfig;

public class DatabaseManager {

    private static DatabaseManager instance = null;

    private DaoSession daoSession;

    private DatabaseManager() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DatabaseManager getInstance(){
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }


    /**
     * Each call opens a writable database through a new helper and replaces the stored session. It
     * relies on DecorConfig already holding a context.
     */
    public void init(){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DecorConfig.getContext(), "decor.db");
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(sqLiteDatabase);
        daoSession = master.newSession();
    }

    public DaoSession getDaoSession(){
        return daoSession;
    }

}
