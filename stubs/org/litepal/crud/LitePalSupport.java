// Stand-in for LitePal's LitePalSupport: save() stores the model's plain fields as a row in litepal.db.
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
                    Class<?> t = f.getType();
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.getName().equals("id")) continue;
                    f.setAccessible(true);
                    Object v = f.get(this);
                    String type;
                    if (t == String.class) { type = "text"; values.put(f.getName(), (String) v); }
                    else if (t == int.class || t == long.class) { type = "integer"; values.put(f.getName(), ((Number) v).longValue()); }
                    else if (t == boolean.class) { type = "integer"; values.put(f.getName(), (Boolean) v ? 1 : 0); }
                    else if (t == float.class || t == double.class) { type = "real"; values.put(f.getName(), ((Number) v).doubleValue()); }
                    else continue;
                    ddl.append(", ").append(f.getName()).append(' ').append(type);
                }
            }
            File file = LitePal.getContext().getDatabasePath("litepal.db");
            file.getParentFile().mkdirs();
            try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
                db.execSQL(ddl.append(')').toString());
                return db.insert(table, null, values) != -1;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
