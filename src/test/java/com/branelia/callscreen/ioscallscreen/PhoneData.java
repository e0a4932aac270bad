package com.branelia.callscreen.ioscallscreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The phone's data, as its providers serve it to the app: contacts (their numbers, emails, starred flag
 * and photo, and the phone lookup), the call log, the blocked numbers and the media store's images and
 * audio, with their files. One SQLite database behind the four authorities; the start command and the
 * tests fill it through the add methods, whose texts are those of the start command's options.
 */
public class PhoneData extends ContentProvider {
    public static final String[] AUTHORITIES = {ContactsContract.AUTHORITY, CallLog.AUTHORITY, BlockedNumberContract.AUTHORITY, MediaStore.AUTHORITY};
    /** The phone account (SIM) that the given calls went through. */
    public static final String SIM = "1";
    private static final List<String> CALL_TYPES = List.of("incoming", "outgoing", "missed", "voicemail", "rejected", "blocked");
    private static final Map<String, String> KINDS = Map.of("phones", Phone.CONTENT_ITEM_TYPE, "emails", Email.CONTENT_ITEM_TYPE);
    public static SQLiteDatabase db;

    /** An empty phone, its providers registered for their authorities. */
    public static void register() {
        register(null);
    }

    /** The phone with its data kept in the file (as an earlier start left it; empty when new, in memory when null), its providers registered. */
    public static void register(File file) {
        db = file == null ? SQLiteDatabase.create(null) : SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS contacts (_id INTEGER PRIMARY KEY, display_name TEXT, starred INTEGER DEFAULT 0, photo_file TEXT)");
        // A contact's numbers and emails; data4 is a number's normalised form.
        db.execSQL("CREATE TABLE IF NOT EXISTS data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER DEFAULT 2, data3 TEXT, data4 TEXT)");
        db.execSQL("CREATE VIEW IF NOT EXISTS data_view AS SELECT data._id, contact_id, mimetype, data1, data2, data3, data4, display_name, starred,"
                + " CASE WHEN photo_file IS NULL THEN NULL ELSE 'content://com.android.contacts/contacts/' || contact_id || '/photo' END AS photo_uri,"
                + " CASE WHEN photo_file IS NULL THEN NULL ELSE 'content://com.android.contacts/contacts/' || contact_id || '/photo' END AS photo_thumb_uri,"
                + " CAST(contact_id AS TEXT) AS lookup, 'local' AS account_type FROM data JOIN contacts ON contacts._id = contact_id");
        db.execSQL("CREATE VIEW IF NOT EXISTS phone_lookup AS SELECT contact_id AS _id, display_name, data1 AS number, data2 AS type, data3 AS label, data4,"
                + " photo_uri, photo_thumb_uri, lookup FROM data_view WHERE mimetype = 'vnd.android.cursor.item/phone_v2'");
        db.execSQL("CREATE TABLE IF NOT EXISTS calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER, duration TEXT, subscription_id TEXT)");
        // BlockedNumberContract's table: blocking a number again replaces its row, as the system's does.
        db.execSQL("CREATE TABLE IF NOT EXISTS blocked (_id INTEGER PRIMARY KEY, original_number TEXT UNIQUE ON CONFLICT REPLACE, e164_number TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, date_added INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, kind INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, artist TEXT, mime_type TEXT)");
        for (String authority : AUTHORITIES) Robolectric.setupContentProvider(PhoneData.class, authority);
    }

    /**
     * A contact, as "NAME=NUMBER,NUMBER;email=ADDRESS,ADDRESS;star;photo=FILE" (all but the name
     * may be left out); its numbers are mobile numbers, its emails work addresses. Returns its id.
     */
    public static long addContact(String spec) {
        String[] parts = spec.split(";");
        String[] nameNumbers = parts[0].split("=", 2);
        ContentValues contact = new ContentValues();
        contact.put("display_name", nameNumbers[0]);
        long id = db.insert("contacts", null, contact);
        if (nameNumbers.length > 1) addData(id, Phone.CONTENT_ITEM_TYPE, nameNumbers[1]);
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            switch (kv[0]) {
                case "email": addData(id, Email.CONTENT_ITEM_TYPE, kv[1]); break;
                case "star": contact.put("starred", 1); break;
                case "photo": contact.put("photo_file", new File(kv[1]).getAbsolutePath()); break;
                default: throw new IllegalArgumentException("unknown in a contact: " + parts[i]);
            }
        }
        db.update("contacts", contact, "_id = ?", new String[]{String.valueOf(id)});
        changed(ContactsContract.Contacts.CONTENT_URI);
        return id;
    }

    private static void addData(long contact, String kind, String values) {
        for (String value : values.split(",")) {
            ContentValues row = new ContentValues();
            row.put("contact_id", contact);
            row.put("mimetype", kind);
            row.put("data1", value);
            if (kind.equals(Phone.CONTENT_ITEM_TYPE)) row.put("data4", normalized(value));
            db.insert("data", null, row);
        }
    }

    private static String normalized(String number) {
        return number.replaceAll("[^+0-9]", "");
    }

    /**
     * A call in the log, as "NUMBER=TYPE@MINUTES" or "NUMBER=TYPE@MINUTES+SECONDS": its type
     * (incoming, outgoing, missed, voicemail, rejected, blocked), how many minutes ago it was, and
     * how long it lasted (0 seconds if not given).
     */
    public static Uri addCall(String spec) {
        String[] numberCall = spec.split("=", 2);
        String[] typeWhen = numberCall[1].split("@", 2);
        String[] agoDuration = typeWhen[1].split("\\+", 2);
        if (!CALL_TYPES.contains(typeWhen[0])) throw new IllegalArgumentException("unknown call type: " + typeWhen[0]);
        ContentValues call = new ContentValues();
        call.put("number", numberCall[0]);
        call.put("type", CALL_TYPES.indexOf(typeWhen[0]) + 1);
        call.put("date", System.currentTimeMillis() - Long.parseLong(agoDuration[0]) * 60000);
        call.put("duration", agoDuration.length > 1 ? agoDuration[1] : "0");
        call.put("subscription_id", SIM);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    /** An image file in the media store, in its folder's bucket; the images given first are the newest. */
    public static Uri addImage(String path) {
        File file = new File(path).getAbsoluteFile();
        ContentValues image = media(file);
        image.put("mime_type", "image/" + (file.getName().endsWith(".png") ? "png" : "jpeg"));
        image.put("bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
        image.put("bucket_display_name", file.getParentFile().getName());
        image.put("date_added", System.currentTimeMillis() / 1000 - DatabaseUtils.queryNumEntries(db, "images"));
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, image));
    }

    /** An audio file in the media store: its title is its name, its artist unknown. */
    public static Uri addAudio(String path) {
        ContentValues audio = media(new File(path).getAbsoluteFile());
        audio.put("artist", MediaStore.UNKNOWN_STRING);
        audio.put("mime_type", "audio/mpeg");
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, db.insert("audio", null, audio));
    }

    private static ContentValues media(File file) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        return values;
    }

    /** The content URI of the first image given, or null when there is none. */
    public static Uri firstImage() {
        try (Cursor cursor = db.query("images", new String[]{"_id"}, null, null, null, null, "_id", "1")) {
            return cursor.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)) : null;
        }
    }

    /** The table that the path names: a view to read, its table to write. */
    private static String table(Uri uri, boolean write) {
        List<String> path = uri.getPathSegments();
        switch (uri.getAuthority()) {
            case CallLog.AUTHORITY: return "calls";
            case BlockedNumberContract.AUTHORITY: return "blocked";
            case MediaStore.AUTHORITY: return path.get(2).equals("media") ? path.get(1) : path.get(2);
            default: return path.get(0).equals("data") ? (write ? "data" : "data_view") : path.get(0);
        }
    }

    /** The selection with the rows that the path names: one row by its id, one kind of data. */
    private static String where(Uri uri, String selection, String[] args, List<String> values) {
        List<String> path = uri.getPathSegments();
        List<String> parts = new ArrayList<>();
        if (path.get(0).equals("data") && path.size() > 1 && KINDS.containsKey(path.get(1))) {
            parts.add("mimetype = ?");
            values.add(KINDS.get(path.get(1)));
        }
        if (uri.getLastPathSegment().matches("\\d+")) {
            parts.add("_id = ?");
            values.add(uri.getLastPathSegment());
        }
        if (selection != null) parts.add("(" + selection + ")");
        if (args != null) values.addAll(Arrays.asList(args));
        return parts.isEmpty() ? null : String.join(" AND ", parts);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPathSegments().get(0).equals("phone_lookup")) {
            // The numbers that the phone takes for this one (PhoneNumberUtils.compare: "+1 555 0199" for 5550199).
            List<String> numbers = new ArrayList<>();
            try (Cursor all = db.rawQuery("SELECT DISTINCT number FROM phone_lookup", null)) {
                while (all.moveToNext()) if (PhoneNumberUtils.compare(all.getString(0), uri.getLastPathSegment())) numbers.add(all.getString(0));
            }
            String in = "number IN (" + String.join(", ", Collections.nCopies(numbers.size(), "?")) + ")";
            return db.query("phone_lookup", projection, in, numbers.toArray(new String[0]), null, null, null);
        }
        String table = table(uri, false);
        if (uri.getAuthority().equals(MediaStore.AUTHORITY) && projection != null) {
            // The media store has many more columns than these; those not kept here read null.
            List<String> kept;
            try (Cursor columns = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
                kept = Arrays.asList(columns.getColumnNames());
            }
            projection = projection.clone();
            for (int i = 0; i < projection.length; i++) if (!kept.contains(projection[i])) projection[i] = "NULL AS " + projection[i];
        }
        List<String> values = new ArrayList<>();
        String where = where(uri, selection, args, values);
        return db.query(table, projection, where, values.toArray(new String[0]), null, null, sortOrder, uri.getQueryParameter("limit"));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri, true), null, values);
        changed(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<String> values = new ArrayList<>();
        int count = db.delete(table(uri, true), where(uri, selection, args, values), values.toArray(new String[0]));
        changed(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<String> whereValues = new ArrayList<>();
        int count = db.update(table(uri, true), values, where(uri, selection, args, whereValues), whereValues.toArray(new String[0]));
        changed(uri);
        return count;
    }

    /** The files behind the media store's rows, and a contact's photo (contacts/ID/photo). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        boolean photo = path.get(0).equals("contacts");
        String sql = photo ? "SELECT photo_file FROM contacts WHERE _id = ?" : "SELECT _data FROM " + table(uri, false) + " WHERE _id = ?";
        try (Cursor cursor = db.rawQuery(sql, new String[]{photo ? path.get(1) : uri.getLastPathSegment()})) {
            if (!cursor.moveToFirst() || cursor.isNull(0)) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /**
     * BlockedNumberContract's calls: canCurrentUserBlockNumbers (the phone's user may block numbers) and
     * isBlocked (whether a blocked number is the number, as the phone compares numbers).
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle answer = new Bundle();
        answer.putBoolean("can_block", true);
        if (method.equals("is_blocked")) {
            try (Cursor cursor = db.query("blocked", new String[]{"original_number"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) if (PhoneNumberUtils.compare(cursor.getString(0), arg)) answer.putBoolean("blocked", true);
            }
        }
        return answer;
    }

    /**
     * Tells of a write as the phone's providers do: the contacts provider notifies its whole authority, which
     * reaches the observers of every URI in it (Robolectric's resolver reaches only those of that URI or above
     * it); the others notify the URI written.
     */
    private static void changed(Uri uri) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (!uri.getAuthority().equals(ContactsContract.AUTHORITY)) {
            resolver.notifyChange(uri, null);
            return;
        }
        for (Object entry : ReflectionHelpers.<List<?>>getStaticField(ShadowContentResolver.class, "contentObservers")) {
            Uri observed = ReflectionHelpers.getField(entry, "uri");
            if (ContactsContract.AUTHORITY.equals(observed.getAuthority())) {
                ReflectionHelpers.<ContentObserver>getField(entry, "observer").dispatchChange(false, ContactsContract.AUTHORITY_URI);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        if (!uri.getAuthority().equals(MediaStore.AUTHORITY) || !uri.getLastPathSegment().matches("\\d+")) return null;
        try (Cursor cursor = db.rawQuery("SELECT mime_type FROM " + table(uri, false) + " WHERE _id = ?", new String[]{uri.getLastPathSegment()})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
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
