package app.ui.events;

import android.content.Intent;

import app.adapter.CategoryClickListener;
import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CategoriesVideoActivity;

import util.ListenerList;

import java.util.Objects;

public final class CategoryOpener implements ListenerList.Event, AdManager.AdCallback {

    public final Object listener;

    public final Object categoryName;

    public CategoryOpener(Object obj, Object obj2) {
        this.listener = obj;
        this.categoryName = obj2;
    }

    @Override
    public void onAdFinished() {
        CategoryClickListener clickListener = (CategoryClickListener) this.listener;
        String category = (String) this.categoryName;
        Objects.requireNonNull(clickListener);
        // Every step goes through the enclosing host's activity and contactNumber.
        Intent intent = new Intent(clickListener.this$0.activity, CategoriesVideoActivity.class);
        intent.putExtra("categoryName", category);
        intent.putExtra("ContactNumber", clickListener.this$0.contactNumber);
        // The launch uses request code 50.
        clickListener.this$0.activity.startActivityForResult(intent, 50);
        // A null contactNumber throws here. Unless it is exactly "checkNum", the host activity
        // finishes right after the launch.
        if (!clickListener.this$0.contactNumber.equals("checkNum")) {
            clickListener.this$0.activity.finish();
        }
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onCategorySelected();
    }
}
