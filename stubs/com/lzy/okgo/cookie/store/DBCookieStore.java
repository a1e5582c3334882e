// Stand-in for OkGo's database cookie store (com.lzy.okgo.cookie.store.DBCookieStore): cookies kept
// in a small SQLite table, so they last until they expire.
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {

    private static final String TABLE = "cookie";

    private final SQLiteOpenHelper helper;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "okgo_cookie.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (name TEXT, value TEXT, domain TEXT, path TEXT,"
                        + " expires_at INTEGER, secure INTEGER, http_only INTEGER, host_only INTEGER,"
                        + " persistent INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            // A cookie replaces the one with the same name, domain and path; an expired one only removes it.
            db.delete(TABLE, "name = ? AND domain = ? AND path = ?",
                    new String[]{cookie.name(), cookie.domain(), cookie.path()});
            if (cookie.expiresAt() > now) {
                ContentValues values = new ContentValues();
                values.put("name", cookie.name());
                values.put("value", cookie.value());
                values.put("domain", cookie.domain());
                values.put("path", cookie.path());
                values.put("expires_at", cookie.expiresAt());
                values.put("secure", cookie.secure() ? 1 : 0);
                values.put("http_only", cookie.httpOnly() ? 1 : 0);
                values.put("host_only", cookie.hostOnly() ? 1 : 0);
                values.put("persistent", cookie.persistent() ? 1 : 0);
                db.insert(TABLE, null, values);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE, "expires_at <= ?", new String[]{String.valueOf(System.currentTimeMillis())});
        List<Cookie> result = new ArrayList<>();
        Cursor c = db.query(TABLE, new String[]{"name", "value", "domain", "path", "expires_at", "secure",
                "http_only", "host_only", "persistent"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                Cookie.Builder b = new Cookie.Builder().name(c.getString(0)).value(c.getString(1)).path(c.getString(3));
                if (c.getInt(7) == 1) {
                    b.hostOnlyDomain(c.getString(2));
                } else {
                    b.domain(c.getString(2));
                }
                if (c.getInt(8) == 1) {
                    b.expiresAt(c.getLong(4));
                }
                if (c.getInt(5) == 1) {
                    b.secure();
                }
                if (c.getInt(6) == 1) {
                    b.httpOnly();
                }
                Cookie cookie = b.build();
                if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        } finally {
            c.close();
        }
        return result;
    }
}
