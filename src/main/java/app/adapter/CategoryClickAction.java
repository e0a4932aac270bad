package app.adapter;

import android.content.Intent;

import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CategoriesVideoActivity;

/**
 * Runs once the interstitial is done and opens the video list for the tapped category.
 */
public final class CategoryClickAction implements AdManager.AdCallback {

    public final CategoryAdapter adapter;
    public final String categoryName;

    public CategoryClickAction(CategoryAdapter adapter, String categoryName) {
        this.adapter = adapter;
        this.categoryName = categoryName;
    }

    @Override
    public final void onAdFinished() {
        CategoryAdapter cAdapter = this.adapter;
        String name = this.categoryName;
        Intent intent = new Intent(cAdapter.activity, CategoriesVideoActivity.class);
        intent.putExtra("categoryName", name);
        intent.putExtra("ContactNumber", cAdapter.contactNumber);
        cAdapter.activity.startActivityForResult(intent, 50);
        // The "checkNum" contact number keeps the calling activity open; any other value finishes
        // it right after the category screen is launched.
        if (!cAdapter.contactNumber.equals("checkNum")) {
            cAdapter.activity.finish();
        }
    }
}
