/*
 * Drives the dialer keypad tab. The constructor binds the number display, copy/paste, digit, call
 * and clear views, and attaches a dedicated listener per key that calls back into this object.
 * Typed digits go through appendDigit, and whole numbers go through setNumber. Both refresh the
 * contact label via updateContactName, which also keeps hasContact current. Speed dials are read
 * from a JsonPrefsStore under "speedDial_" keys, and holding the clear button deletes characters
 * through KeypadHoldCallback.
 */
package app.callscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.AutoSizeableTextView;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;

import io.github.florent37.shapeofview.shapes.BubbleView;

import app.ads.AdManager;
import app.calls4.CallUtils;
import app.calls4.JsonPrefsStore;
import app.calls4.RepeatTouchListener;
import app.data.NameValue;
import app.listeners2.AddContactClickListener;
import app.listeners2.ConfirmDialogCancelListener;
import app.listeners2.DialDigit4Listener;
import app.listeners2.DialDigit6Listener;
import app.listeners2.DialDigit7Listener;
import app.listeners2.DialDigit8LongClickListener;
import app.listeners2.DialKey2LongClickListener;
import app.listeners2.DialKey9LongClickListener;
import app.listeners2.DialPad2ClickListener;
import app.listeners2.DialPad3LongClickListener;
import app.listeners2.DialPad8ClickListener;
import app.listeners2.DialPadDigit3ClickListener;
import app.listeners2.DialPadLongKey6Listener;
import app.listeners2.SpeedDialSetClickListener;
import app.listeners2.DialpadCallClickListener;
import app.listeners2.DialpadHashClickListener;
import app.listeners2.DialpadLongPress1Listener;
import app.listeners2.DialpadLongPress4Listener;
import app.listeners2.DialpadLongPress5Listener;
import app.listeners2.NumberBubbleClickListener;
import app.listeners2.Key0ClickListener;
import app.listeners2.Key5ClickListener;
import app.listeners2.Key9ClickListener;
import app.listeners2.KeyStarClickListener;
import app.listeners2.KeypadDigit1Listener;
import app.listeners2.KeypadSevenLongClickListener;
import app.listeners2.OpenSpeedDialContactListener;
import app.listeners2.PasteDigitsClickListener;
import app.listeners2.PlusKeyLongClickListener;
import app.listeners2.KeypadCopyClickListener;
import app.calls.NetworkUtils;
import app.result.ActivityResultLauncher;

/** Keypad tab with number buttons (0-9, *, #). */
@SuppressLint("WrongConstant") public class KeypadView {
    public RelativeLayout keypadLayout;
    public TextView numberText;
    public TextView copyText;
    public TextView pasteText;
    public MaterialTextView contactNameText;
    public LinearLayout digit1Layout;
    public LinearLayout digit2Layout;
    public LinearLayout digit3Layout;
    public LinearLayout digit4Layout;
    public LinearLayout digit5Layout;
    public LinearLayout digit6Layout;
    public LinearLayout digit7Layout;
    public LinearLayout digit8Layout;
    public LinearLayout digit9Layout;
    public LinearLayout digit0Layout;
    public LinearLayout hashLayout;
    public LinearLayout starLayout;
    public AppCompatImageView clearButton;
    public AppCompatImageView callButton;
    public BubbleView bubbleView;
    public View dividerView;
    /**
     * Created in the constructor. onSpeedDial reads NameValue entries from it under keys of the
     * form "speedDial_" plus the key digit.
     */
    public JsonPrefsStore speedDials;
    /**
     * Written only by updateContactName: true when the lookup found a contact name for the current
     * number, false when the add-number label is shown.
     */
    public boolean hasContact = false;
    public final RecentView recentView;
    public final ActivityResultLauncher<Intent, androidx.activity.result.ActivityResult> launcher;
    public final Activity activity;

    /**
     * Replaces the whole number, unlike appendDigit. The clear button and the contact label are
     * made visible unconditionally, even if they were already shown.
     */
    public void setNumber(String number) {
        bubbleView.setVisibility(View.GONE);
        numberText.setText(number);
        // Must run after setText so the label and hasContact describe the number just set.
        updateContactName(number);
        clearButton.setVisibility(View.VISIBLE);
        contactNameText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the tab to an empty number, brings the keypad layout to the front, and refreshes the
     * native banner area.
     */
    public void reset() {
        bubbleView.setVisibility(View.GONE);
        keypadLayout.setVisibility(View.VISIBLE);
        keypadLayout.bringToFront();
        numberText.setText("");
        if (clearButton.getVisibility() == View.VISIBLE) {
            clearButton.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the number
            // display does not jump when the label is hidden.
            contactNameText.setVisibility(View.INVISIBLE);
        }
        // Offline, the banner container is hidden rather than left empty. Online, it is shown and
        // a fresh native banner load is requested each time the tab is reset.
        if (NetworkUtils.isNetworkConnected(activity)) {
            activity.findViewById(R.id.rlNativeBanner).setVisibility(View.VISIBLE);
            AdManager.getInstance(activity).loadNativeBannerAd(
                    activity.findViewById(R.id.native_banner_container),
                    activity.findViewById(R.id.txtNoSpace),
                    AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
        } else {
            activity.findViewById(R.id.rlNativeBanner).setVisibility(View.GONE);
        }
    }

    public KeypadView(Activity activity, RecentView recentView,
                      ActivityResultLauncher<Intent, androidx.activity.result.ActivityResult> launcher) {
        new Handler();
        this.activity = activity;
        this.recentView = recentView;
        this.launcher = launcher;
        // The banner load is requested before any views are looked up and without the network
        // check that reset and showSettings make.
        AdManager.getInstance(activity).loadNativeBannerAd(
                activity.findViewById(R.id.native_banner_container), activity.findViewById(R.id.txtNoSpace),
                AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
        keypadLayout = activity.findViewById(R.id.keypad_layout);
        ConstraintLayout keypadCL = activity.findViewById(R.id.keypadCL);
        numberText = activity.findViewById(R.id.textViewPhoneNumber);
        contactNameText = activity.findViewById(R.id.txtDialContactName);
        bubbleView = activity.findViewById(R.id.shapeView);
        dividerView = activity.findViewById(R.id.dividerView);
        copyText = activity.findViewById(R.id.loutCopy);
        pasteText = activity.findViewById(R.id.loutPaste);
        digit0Layout = activity.findViewById(R.id.lout_num0);
        digit1Layout = activity.findViewById(R.id.lout_num1);
        digit2Layout = activity.findViewById(R.id.lout_num2);
        digit3Layout = activity.findViewById(R.id.lout_num3);
        digit4Layout = activity.findViewById(R.id.lout_num4);
        digit5Layout = activity.findViewById(R.id.lout_num5);
        digit6Layout = activity.findViewById(R.id.lout_num6);
        digit7Layout = activity.findViewById(R.id.lout_num7);
        digit8Layout = activity.findViewById(R.id.lout_num8);
        digit9Layout = activity.findViewById(R.id.lout_num9);
        starLayout = activity.findViewById(R.id.lout_numstar);
        hashLayout = activity.findViewById(R.id.lout_numhash);
        clearButton = activity.findViewById(R.id.loutClear);
        callButton = activity.findViewById(R.id.btn_call);
        speedDials = new JsonPrefsStore(activity);
        TextView textView = numberText;
        // Uniform auto-size from 12 to 34 in steps of 2, where unit code 2 is
        // TypedValue.COMPLEX_UNIT_SP. Older platforms go through the AppCompat interface, and a
        // view implementing neither path keeps a fixed text size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(12, 34, 2, 2);
        } else if (textView instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) textView).setAutoSizeTextTypeUniformWithConfiguration(12, 34, 2, 2);
        }
        numberText.setIncludeFontPadding(false);
        // Each listener receives this KeypadView, so the handlers work on the shared fields and
        // methods here rather than holding their own copies.
        contactNameText.setOnClickListener(new AddContactClickListener(this));
        numberText.setOnClickListener(new NumberBubbleClickListener(this));
        copyText.setOnClickListener(new KeypadCopyClickListener(this));
        pasteText.setOnClickListener(new PasteDigitsClickListener(this));
        digit0Layout.setOnClickListener(new Key0ClickListener(this));
        digit1Layout.setOnClickListener(new KeypadDigit1Listener(this));
        digit2Layout.setOnClickListener(new DialPad2ClickListener(this));
        digit3Layout.setOnClickListener(new DialPadDigit3ClickListener(this));
        digit4Layout.setOnClickListener(new DialDigit4Listener(this));
        digit5Layout.setOnClickListener(new Key5ClickListener(this));
        digit6Layout.setOnClickListener(new DialDigit6Listener(this));
        digit7Layout.setOnClickListener(new DialDigit7Listener(this));
        digit8Layout.setOnClickListener(new DialPad8ClickListener(this));
        digit9Layout.setOnClickListener(new Key9ClickListener(this));
        starLayout.setOnClickListener(new KeyStarClickListener(this));
        hashLayout.setOnClickListener(new DialpadHashClickListener(this));
        callButton.setOnClickListener(new DialpadCallClickListener(this));
        // The clear button takes a touch listener instead of a click listener so that a held press
        // keeps deleting through KeypadHoldCallback. The 200 and 100 passed here are forwarded to
        // RepeatTouchListener as given.
        clearButton.setOnTouchListener(new RepeatTouchListener(200, 100, new KeypadHoldCallback(this)));
        // Long presses are attached to the digit keys only. The star, hash and call buttons have
        // no long-press handler here.
        digit0Layout.setOnLongClickListener(new PlusKeyLongClickListener(this));
        digit1Layout.setOnLongClickListener(new DialpadLongPress1Listener(this));
        digit2Layout.setOnLongClickListener(new DialKey2LongClickListener(this));
        digit3Layout.setOnLongClickListener(new DialPad3LongClickListener(this));
        digit4Layout.setOnLongClickListener(new DialpadLongPress4Listener(this));
        digit5Layout.setOnLongClickListener(new DialpadLongPress5Listener(this));
        digit6Layout.setOnLongClickListener(new DialPadLongKey6Listener(this));
        digit7Layout.setOnLongClickListener(new KeypadSevenLongClickListener(this));
        digit8Layout.setOnLongClickListener(new DialDigit8LongClickListener(this));
        digit9Layout.setOnLongClickListener(new DialKey9LongClickListener(this));
    }

    /**
     * If an entry is stored for the key, its number is dialled directly. Otherwise a dialog offers
     * to assign one. For example, a long press on 3 looks up "speedDial_3".
     */
    public final void onSpeedDial(String key) {
        NameValue speedDial = speedDials.getObject("speedDial_" + key, NameValue.class);
        if (speedDial != null) {
            String phoneNumber = speedDial.second;
            // A stored entry with an empty number dials nothing, yet it still returns before the
            // dialog. An existing entry therefore never prompts again, even when its number is
            // blank.
            if (!phoneNumber.equals("")) {
                CallUtils.callNumber(activity, phoneNumber);
            }
            return;
        }

        Activity activity = this.activity;
        // OpenSpeedDialContactListener carries the key, so the Set button can assign the number to
        // the same "speedDial_" slot that was looked up.
        OpenSpeedDialContactListener listener = new OpenSpeedDialContactListener(this, key);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle("Speed Dial");
        builder.setMessage("set speed dial number");
        builder.setCancelable(true);
        SpeedDialSetClickListener okListener = new SpeedDialSetClickListener(listener);
        builder.setPositiveButton("Set", okListener);
        // A shared single instance is used for Cancel rather than a new listener per dialog.
        ConfirmDialogCancelListener cancelListener = ConfirmDialogCancelListener.INSTANCE;
        builder.setNegativeButton("Cancel", cancelListener);

        // The buttons exist only after show(), so they are styled after it.
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent, null));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent, null));
    }

    /**
     * Appends to the text already shown. For example, "55" plus "5" becomes "555", and the contact
     * lookup runs again on every keystroke.
     */
    public final void appendDigit(String digit) {
        bubbleView.setVisibility(View.GONE);
        String number = numberText.getText().toString() + digit;
        numberText.setText(number);
        updateContactName(number);
        // The clear button and the label are switched on only when the clear button is GONE, which
        // is the state after reset or after the last character is deleted.
        if (clearButton.getVisibility() == View.GONE) {
            clearButton.setVisibility(View.VISIBLE);
            contactNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a character to its phone-keypad digit using the standard letter groups, in either case.
     * For example, "k" gives "5" and "S" gives "7".
     */
    public String letterToDigit(String ch) {
        // The checks run in order and use contains, so the first group whose string contains ch
        // decides the result.
        if ("ABCabc".contains(ch)) {
            return "2";
        }
        if ("DEFdef".contains(ch)) {
            return "3";
        }
        if ("GHIghi".contains(ch)) {
            return "4";
        }
        if ("JKLjkl".contains(ch)) {
            return "5";
        }
        if ("MNOmno".contains(ch)) {
            return "6";
        }
        if ("PQRSpqrs".contains(ch)) {
            return "7";
        }
        if ("TUVtuv".contains(ch)) {
            return "8";
        }
        if ("WXYZwxyz".contains(ch)) {
            return "9";
        }
        // Digits, star, plus and hash pass through unchanged, so "+" stays "+".
        if ("0123456789*+#".contains(ch)) {
            return ch;
        }
        // Any other input becomes a single space if it contains one, and otherwise the empty
        // string. For example, "-" yields "", which drops it from the number.
        return ch.contains(" ") ? " " : "";
    }

    /**
     * Falls back to the add-number label when no contact matches, and keeps hasContact in step with
     * the label.
     */
    public final void updateContactName(String number) {
        // CallUtils returns null when no contact matches, and that null is what selects the
        // add-number branch.
        String contactName = CallUtils.lookupContactName(activity, number);
        if (contactName != null) {
            hasContact = true;
            contactNameText.setText(contactName);
        } else {
            hasContact = false;
            contactNameText.setText(activity.getString(R.string.add_number));
        }
    }

    /** Deletes while the clear button is held: once on the press, then again at each repeat. */
    public static final class KeypadHoldCallback implements RepeatTouchListener.Callback {
        public final KeypadView keypadView;

        public KeypadHoldCallback(KeypadView keypadView) {
            this.keypadView = keypadView;
        }

        /**
         * isLong adds two steps on top of the deletion: hiding the bubble and refreshing the
         * contact label. With isLong false only the text and the clear-button state change, so the
         * label keeps its previous name.
         */
        public void onHold(boolean isLong) {
            if (isLong) {
                keypadView.bubbleView.setVisibility(View.GONE);
            }

            TextView numberView = keypadView.numberText;
            String number = numberView.getText().toString();
            // Removes the last character. For example, "123" becomes "12", and an already empty
            // number stays "".
            String removed = (number == null || number.length() <= 0)
                    ? ""
                    : number.substring(0, number.length() - 1);
            if (isLong) {
                keypadView.updateContactName(removed);
            }

            // The clear button and label are hidden only when the result is empty and the button
            // is still visible, so repeats on an empty field change nothing.
            if (removed.equals("") && keypadView.clearButton.getVisibility() == View.VISIBLE) {
                keypadView.clearButton.setVisibility(View.GONE);
                keypadView.contactNameText.setVisibility(View.INVISIBLE);
            }
            // The shortened text is written last, after the visibility changes.
            numberView.setText(removed);
        }
    }
}
