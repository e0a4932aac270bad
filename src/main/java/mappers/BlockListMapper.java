/*
 * Runs as an RxJava Function that queries the system blocked-numbers provider. It appends one
 * UriEntry per blocked number to model.blockedItems and returns that same list.
 */
package mappers;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BlockedNumberContract;

import app.calls2.BlockListModel;
import app.calls4.CallUtils;
import app.data.UriEntry;
import io.reactivex.functions.Function;

/** Reads the blocked numbers into the model: photo and name of a matching contact (or null), and the original number. */
public final class BlockListMapper implements Function<Object, Object> {
    public final BlockListModel model;

    public BlockListMapper(BlockListModel model) {
        this.model = model;
    }

    @Override
    public Object apply(Object ignored) {
        Cursor cursor = model.activity.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                // Each blocked number costs two contact lookups. A photo string is parsed to a
                // Uri; no photo stays null, as does the name when no contact matches.
                String photo = CallUtils.getContactPhotoUri(model.activity, number);
                model.blockedItems.add(new UriEntry(photo == null ? null : Uri.parse(photo), CallUtils.lookupContactName(model.activity, number), number));
            }
            cursor.close();
        }
        // The list is returned even when the query gives no cursor. Entries are appended, so
        // anything already in the list stays.
        return model.blockedItems;
    }
}
