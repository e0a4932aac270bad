/*
 * Opens the category video screen for a chosen category after an ad finishes, and passes a
 * category-selected event to listeners. onAdFinished reads the adapter's activity and
 * contactNumber, starts CategoriesVideoActivity for request code 50, and then may close the
 * adapter's activity.
 */
package app.ui.events;

import android.content.Intent;

import app.adapter.CollapseCategoryAdapter;
import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CategoriesVideoActivity;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class CategoryOpener implements ListenerSet.Event, AdManager.AdCallback {

    public final Object listener;

    public final Object categoryName;

    public CategoryOpener(Object listener, Object categoryName) {
        this.listener = listener;
        this.categoryName = categoryName;
    }

    @Override
    public void onAdFinished() {
        CollapseCategoryAdapter clickListener = (CollapseCategoryAdapter) this.listener;
        String category = (String) this.categoryName;
        Objects.requireNonNull(clickListener);
        // Every step goes through the adapter's activity and contactNumber.
        Intent intent = new Intent(clickListener.activity, CategoriesVideoActivity.class);
        intent.putExtra("categoryName", category);
        intent.putExtra("ContactNumber", clickListener.contactNumber);
        clickListener.activity.startActivityForResult(intent, 50);
        // Only the contact number "checkNum" leaves the activity open after the launch; any other
        // number finishes it at once. equals is called on contactNumber, so a null number throws
        // here after the launch.
        if (!clickListener.contactNumber.equals("checkNum")) {
            clickListener.activity.finish();
        }
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onCategorySelected();
    }
}
