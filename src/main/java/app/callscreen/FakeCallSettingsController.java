/*
 * Backs the fake-call settings screen. It reads the saved caller name, number and photo path from
 * the PREF_FC_* preferences, fills the fields and avatar from them, then attaches listeners.
 * NameWatcher and NumberWatcher copy each edit into savedName and savedNumber. hasCustomImage and
 * customBitmap hold the photo state that NameWatcher and PhotoUpdater check. Tapping the title
 * view hands control to SaveFakeCallListener.
 */
package app.callscreen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import app.calls.VideoStatusPreferences;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.CircularContactView;

import java.util.Locale;

import app.listeners2.RemoveImageClickListener;
import app.listeners2.FavFakeCallerClickListener;
import app.listeners2.SaveFakeCallListener;
import app.listeners2.StoragePermissionRequestListener;

import app.result.ActivityResultLauncher;

@SuppressLint("WrongConstant")
public class FakeCallSettingsController {

    public final FakeCallSettingActivity activity;
    public final MaterialTextView titleView;
    public final VideoStatusPreferences preferences;
    /**
     * Kept for the listeners to use; this class never launches it itself.
     */
    public final ActivityResultLauncher<Intent, ActivityResult> pickerLauncher;

    public CircularContactView avatarView;
    public AppCompatImageView photoView;
    public MaterialButton deleteButton;
    public AppCompatEditText nameField;
    public AppCompatEditText numberField;
    public RelativeLayout contactLayout;

    /**
     * While true, NameWatcher stops replacing the avatar with the name's initial.
     */
    public boolean hasCustomImage = false;
    public Bitmap customBitmap;
    public String savedName = null;
    public String savedNumber = null;

    public FakeCallSettingsController(
            FakeCallSettingActivity act,
            MaterialTextView title,
            VideoStatusPreferences preferences,
            ActivityResultLauncher<Intent, ActivityResult> launcher
    ) {
        this.activity = act;
        this.titleView = title;
        this.preferences = preferences;
        this.pickerLauncher = launcher;

        avatarView = act.findViewById(R.id.iv_photo);
        photoView = act.findViewById(R.id.iv_edit);
        deleteButton = act.findViewById(R.id.btn_delete);
        nameField = act.findViewById(R.id.edt_name);
        numberField = act.findViewById(R.id.edt_number);
        contactLayout = act.findViewById(R.id.loutChooseContact);

        avatarView.setTextSize(33f);

        // The defaults apply when a key is absent. For example, a fresh install shows the name
        // "XYZ", the number "0123456789" and the avatar initial "X".
        savedName = preferences.preferences.getString("PREF_FC_NAME", "XYZ");
        savedNumber = preferences.preferences.getString("PREF_FC_NUMBER", "0123456789");

        nameField.setText(savedName);
        numberField.setText(savedNumber);
        // The initial is the first character uppercased in the default locale, so "anna" gives
        // "A"; an empty name gives blank text.
        avatarView.setTextAndBackgroundColor(
                TextUtils.isEmpty(savedName) ? "" : savedName.substring(0, 1).toUpperCase(Locale.getDefault()),
                ResourcesCompat.getColor(act.getResources(), R.color.img_back_color, null)
        );

        String savedPhotoPath = preferences.preferences.getString("PREF_FC_IMAGE", null);
        // The flag depends only on the stored path being non-null. If decodeFile cannot read the
        // file, customBitmap is null while the flag stays true.
        hasCustomImage = savedPhotoPath != null;

        if (savedPhotoPath != null) {
            deleteButton.setVisibility(View.VISIBLE);
            customBitmap = BitmapFactory.decodeFile(savedPhotoPath);
            avatarView.setImageBitmap(customBitmap);
        } else {
            customBitmap = null;
            deleteButton.setVisibility(View.GONE);
        }

        // The watchers are attached after setText, so filling the fields at startup does not pass
        // through them.
        nameField.addTextChangedListener(new NameWatcher(this));
        numberField.addTextChangedListener(new NumberWatcher(this));

        // Tapping the title saves the settings.
        title.setOnClickListener(new SaveFakeCallListener(this));
        photoView.setOnClickListener(new StoragePermissionRequestListener(this));
        deleteButton.setOnClickListener(new RemoveImageClickListener(this));
        contactLayout.setOnClickListener(new FavFakeCallerClickListener(this));
    }

}
