// Stand-in for LitePal's LitePalSupport: save() stores the model's String fields as a row in litepal.db.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        String table = getClass().getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder ddl = new StringBuilder("create table if not exists " + table + " (id integer primary key autoincrement");
        ContentValues values = new ContentValues();
        try {
            for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Unlike LitePal, which saves numbers, booleans and dates too, only String
                    // fields are stored.
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.getType() != String.class) continue;
                    f.setAccessible(true);
                    values.put(f.getName(), (String) f.get(this));
                    ddl.append(", ").append(f.getName()).append(" text");
                }
            }
            File file = LitePal.getContext().getDatabasePath("litepal.db");
            file.getParentFile().mkdirs();
            try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
                db.execSQL(ddl.append(')').toString());
                // LitePal gives the model its new id; this stub does not.
                return db.insert(table, null, values) != -1;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
