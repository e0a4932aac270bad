/*
 * Loads one contact's phone rows from the contacts provider and copies what it finds into the
 * shared CallDetailModel: photo, favourite flag, lookup key, and a list of number, label and
 * blocked entries. It runs as an RxJava mapping step, but it always emits an empty list, so
 * subscribers read the results from the model afterwards. The photo load blocks, so this step
 * needs a background scheduler.
 */
package app.listeners2;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import app.calls2.CallDetailModel;
import app.calls4.CallUtils;
import app.calls4.PermissionUtils;
import app.data.Preference;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ContactQueryFunction implements Function<Object, Observable<Object>> {
    public final CallDetailModel contactQuery;

    public ContactQueryFunction(CallDetailModel contactQuery) {
        this.contactQuery = contactQuery;
    }

    @Override
    public final Observable<Object> apply(Object phoneNumber) {
        // Selects the phone-number data rows of the contact whose id is held in the model's
        // phoneNumber field, sorted by display name ignoring case.
        Cursor cursor = this.contactQuery.activity.getContentResolver()
                .query(ContactsContract.Data.CONTENT_URI, null,
                        "contact_id = ? AND mimetype = 'vnd.android.cursor.item/phone_v2'",
                        new String[]{this.contactQuery.phoneNumber}, "UPPER(display_name) ASC");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(cursor.getColumnIndex
                            (ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String accountType = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
                    // Rows with no number or no account type, or whose account type contains the
                    // excluded app id, are skipped before any model field is touched.
                    if (number == null || accountType == null
                            || accountType.contains("com.whatsapp")) {
                        continue;
                    }
                    String photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                    // Each row with a photo URI overwrites photo, so the last such row wins. A
                    // failed load sets photo to null even if an earlier load succeeded.
                    if (photoUri != null) {
                        try {
                            RequestBuilder<Bitmap> requestBuilder =
                                    Glide.with(this.contactQuery.activity).asBitmap().load(photoUri);
                            // loads the photo at its original size and waits for it
                            FutureTarget<Bitmap> target = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            this.contactQuery.photo = target.get();
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                            this.contactQuery.photo = null;
                        }
                    }
                    int favourite = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.STARRED));
                    // Favourite is only ever switched on: one starred row is enough, and later
                    // unstarred rows do not clear it.
                    if (!this.contactQuery.favourite && favourite == 1) {
                        this.contactQuery.favourite = true;
                    }
                    // This is overwritten for each kept row, so the last row's lookup key remains.
                    this.contactQuery.lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
                    if (!number.equals("")) {
                        boolean isNumberBlocked = false;
                        // Without the permission, the number is recorded as not blocked instead of
                        // being checked.
                        if (PermissionUtils.hasContactPermission(this.contactQuery.activity)) {
                            isNumberBlocked = CallUtils.isNumberBlocked(this.contactQuery.activity, number);
                        }
                        String type = this.contactQuery.activity.getResources(). getString(android.provider.ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))));
                        if (type.equalsIgnoreCase("Custom")) {
                            type = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
                        }
                        // A custom type with no LABEL value falls back to the text Custom.
                        if (type == null) {
                            type = "Custom";
                        }
                        boolean duplicate = false;
                        for (int i = 0; i < this.contactQuery.numbers.size(); i++) {
                            // The duplicate check ignores whitespace and letter case in the number
                            // but needs an exact label match. For example, '12 34' with Mobile
                            // matches an existing '1234' with Mobile, yet '1234' with Home is
                            // still added.
                            if (this.contactQuery.numbers.get(i).key.replaceAll("\\s+", "").
                                    equalsIgnoreCase(number.replaceAll("\\s+", ""))
                                    && this.contactQuery.numbers.get(i).value.equals(type)) {
                                duplicate = true;
                            }
                        }
                        if (!duplicate) {
                            this.contactQuery.numbers.add(new Preference(number, type, isNumberBlocked));
                        }
                    }
                }
            }
            cursor.close();
        }
        ArrayList<Object> emptyList = new ArrayList<>();
        return Observable.just(emptyList);
    }
}
