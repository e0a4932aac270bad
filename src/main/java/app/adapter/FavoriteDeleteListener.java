/*
 * Deletes a favorite when its row's delete button is tapped. It first updates the adapter's list
 * and swipe state so the row animates out. It then clears the contact's starred flag through the
 * content resolver of the activity, which it reaches through the FavoritesCallback listener.
 */
package app.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;

import app.callscreen.FavoritesCallback;
import app.data.Record;

public class FavoriteDeleteListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final FavoriteAdapter.FavoriteViewHolder holder;
    public final int position;
    public final Record contact;

    @Override
    public void onClick(View view) {
        // Drops this row's swipe layout from the manager's shown set before the row is removed;
        // closeAll then shuts any row still open.
        adapter.itemManager.shownLayouts.remove(holder.swipeLayout);
        adapter.contacts.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows from the removed position onward are rebound so their listeners capture new
        // positions. Example: removing position 2 from five contacts leaves four and notifies a
        // range starting at 2 with a count of 4.
        adapter.notifyItemRangeChanged(position, adapter.contacts.size());
        adapter.itemManager.closeAll();

        FavoriteAdapter.FavoriteListener favoriteListener = adapter.listener;
        String id = contact.id;
        FavoritesCallback favoritesCallback = (FavoritesCallback) favoriteListener;

        // Clear the contact's starred flag in the system contacts.
        Activity activity = favoritesCallback.view.activity;
        ContentValues contentValues = new ContentValues();
        String[] selectionArgs = {id};
        contentValues.put("starred", Integer.valueOf(0));
        activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id= ?", selectionArgs);

        // Once the last favorite is gone, a full data-set change is also sent.
        if (adapter.contacts.size() <= 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public FavoriteDeleteListener(FavoriteAdapter favoriteAdapter, FavoriteAdapter.FavoriteViewHolder favoriteViewHolder, int position, Record record) {
        this.adapter = favoriteAdapter;
        this.holder = favoriteViewHolder;
        this.position = position;
        this.contact = record;
    }
}
