package com.branelia.callscreen.ioscallscreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

/** Contacts and call log for the tests: the tables and paths the app reads, in one SQLite database. */
public class PhoneData extends ContentProvider {
    public static SQLiteDatabase db;

    public static void reset() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, starred INTEGER DEFAULT 0, photo_thumb_uri TEXT)");
        db.execSQL("CREATE TABLE phones (contact_id INTEGER, data1 TEXT, data2 INTEGER, data3 TEXT)");
        db.execSQL("CREATE VIEW phone_view AS SELECT contact_id, display_name, data1, photo_thumb_uri, data2, data3, starred, photo_thumb_uri AS photo_uri,"
                + " 'local' AS account_type, '' AS lookup, 'vnd.android.cursor.item/phone_v2' AS mimetype FROM phones JOIN contacts ON contacts._id = contact_id");
        db.execSQL("CREATE TABLE emails (contact_id INTEGER, data1 TEXT, data2 INTEGER, data3 TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER, duration TEXT, subscription_id TEXT)");
        // BlockedNumberContract's table: blocking a number again replaces its row, as the system's does.
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT UNIQUE ON CONFLICT REPLACE, e164_number TEXT)");
    }

    public static long addContact(String name, String number, int starred) {
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        contact.put("starred", starred);
        long id = db.insert("contacts", null, contact);
        ContentValues phone = new ContentValues();
        phone.put("contact_id", id);
        phone.put("data1", number);
        phone.put("data2", 2);
        db.insert("phones", null, phone);
        return id;
    }

    public static ContentValues call(String number, int type, long date) {
        ContentValues call = new ContentValues();
        call.put("number", number);
        call.put("type", type);
        call.put("date", date);
        call.put("duration", "65");
        call.put("subscription_id", "1");
        return call;
    }

    private static String table(Uri uri) {
        String path = uri.getPath();
        if (path.startsWith("/data/emails")) return "emails";
        if (path.startsWith("/data")) return "phone_view";
        if (path.startsWith("/contacts")) return "contacts";
        if (path.startsWith("/blocked")) return "blocked";
        return "calls";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPath().startsWith("/phone_lookup/")) {
            return db.rawQuery("SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM (SELECT display_name, contact_id AS _id,"
                    + " photo_thumb_uri AS photo_uri, data2 AS type, data3 AS label, '' AS lookup, data1 AS number FROM phone_view WHERE data1 = ?)",
                    new String[]{uri.getLastPathSegment()});
        }
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (table(uri).equals("blocked") && uri.getPathSegments().size() == 2) {
            selection = "_id = ?";
            args = new String[]{uri.getLastPathSegment()};
        }
        int count = db.delete(table(uri), selection, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.update(table(uri), values, selection, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Lets the loaders' background work finish and their results reach the main thread. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
