// Stand-in for the NoHttp library: the response cache, one SQLite table keyed by request.
package com.yanzhenjie.nohttp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBCacheStore extends SQLiteOpenHelper {

    public DBCacheStore(Context context) {
        super(context, "nohttp_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the body text is kept per key, with no response headers or expiry time, unlike the
        // library's cache entries.
        db.execSQL("CREATE TABLE cache (cache_key TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized String get(String key) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM cache WHERE cache_key = ?", new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public synchronized void replace(String key, String data) {
        ContentValues values = new ContentValues();
        values.put("cache_key", key);
        values.put("data", data);
        getWritableDatabase().replace("cache", null, values);
    }
}
