package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ButtonThemeActivity;

import app.adapter.CallButtonAdapter.ButtonThemeListener;

/**
 * Stores the tapped button style: SelectedCall is its thumbnail, CallGreen and CallRed the answer and
 * decline images of the same name under btngreen/ and btnred/, which the preview and call screens show.
 * The "default" style's names contain "default", so those screens show the slider instead.
 */
public class ButtonThemeCallback implements ButtonThemeListener {

    final ButtonThemeActivity activity;

    public ButtonThemeCallback(ButtonThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) {
            return;
        }
        String path = activity.themeItems.get(position);
        String name = path.substring(path.lastIndexOf('/') + 1);
        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putString("SelectedCall", "file:///android_asset/" + path);
        editor.putString("CallGreen", "file:///android_asset/btngreen/" + name);
        editor.putString("CallRed", "file:///android_asset/btnred/" + name);
        editor.commit();
        activity.themeList.getAdapter().notifyDataSetChanged();
    }
}
