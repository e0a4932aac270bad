/*
 * Handles taps on a favorite row's body. It passes the adapter's activity and the row's contact
 * number to CallUtils.callNumber, with no ad step in between.
 */
package app.adapter;

import android.view.View;

import app.calls4.CallUtils;
import app.data.Record;

public class ContactDialListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final Record contact;

    @Override
    public void onClick(View view) {
        CallUtils.callNumber(this.adapter.activity, this.contact.number);
    }

    public ContactDialListener(FavoriteAdapter favoriteAdapter, Record contact) {
        this.adapter = favoriteAdapter;
        this.contact = contact;
    }
}
