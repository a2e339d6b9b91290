/*
 * Keeps one shared instance that opens a greenDAO session over the writable database file
 * moving.db at schema version 1; every initSession call builds a new helper and replaces the
 * stored session.
 */
package com.ai.moving.mobile.util.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DaoUtils {
    private static final DaoUtils INSTANCE = new DaoUtils();
    private AbstractDaoSession daoSession;

    public static DaoUtils instance() {
        return INSTANCE;
    }

    public void initSession(Context context) {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "moving.db", 1) {
        };
        daoSession = new AbstractDaoSession(helper.getWritableDb()) {
        };
    }
}
