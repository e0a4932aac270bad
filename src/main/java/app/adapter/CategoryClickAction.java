/*
 * Runs after the interstitial step for a tapped category. It starts CategoriesVideoActivity with
 * request code 50, passing the category name and the adapter's contact number.
 */
package app.adapter;

import android.content.Intent;

import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CategoriesVideoActivity;

public final class CategoryClickAction implements AdManager.AdCallback {

    public final CategoryAdapter adapter;
    public final String categoryName;

    public CategoryClickAction(CategoryAdapter adapter, String categoryName) {
        this.adapter = adapter;
        this.categoryName = categoryName;
    }

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(adapter.activity, CategoriesVideoActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("ContactNumber", adapter.contactNumber);
        adapter.activity.startActivityForResult(intent, 50);
        // The launching activity is finished unless the contact number is the literal "checkNum".
        // In that case it stays on the back stack and can receive the request-50 result.
        if (!adapter.contactNumber.equals("checkNum")) {
            adapter.activity.finish();
        }
    }
}
