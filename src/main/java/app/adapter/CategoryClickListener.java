/*
 * Runs as the callback once an interstitial finishes after a header click in SectionHeaderAdapter,
 * and opens CategoriesVideoActivity for that header's category title with the adapter's contact
 * number.
 */
package app.adapter;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CategoriesVideoActivity;

import app.ads.AdManager;

public final class CategoryClickListener implements AdManager.AdCallback {
    public final SectionHeaderAdapter adapter;
    public final int position;

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(adapter.activity, CategoriesVideoActivity.class);
        intent.putExtra("categoryName", adapter.headers.get(position).title);
        intent.putExtra("ContactNumber", adapter.contactNumber);
        adapter.activity.startActivityForResult(intent, 50);
        // With "checkNum" the host activity stays open after the launch with request code 50; any
        // other number finishes it at once.
        if (!adapter.contactNumber.equals("checkNum")) {
            adapter.activity.finish();
        }
    }

    public CategoryClickListener(SectionHeaderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
