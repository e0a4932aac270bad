/*
 * Screen for managing quick response messages. onCreate loads a native banner ad into its
 * container and binds the back and add controls to touch and click listeners. It also opens a
 * JsonPrefsStore and starts CallInfoLoader with argument 3 on a background thread. onAddClick
 * shows a dialog that reads one line of text and passes it, through MessageInputConfirmListener,
 * to a QuickResponseAddListener bound to this activity.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.AutofitRecyclerView;


import app.media.CallInfoLoader;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.adapter.QuickResponseAdapter;

import app.ads.AdManager;

import app.calls4.AppUtils;
import app.calls4.JsonPrefsStore;

import app.listeners2.QuickResponseAddListener;
import app.listeners2.QuickResponseAddTouchListener;
import app.listeners2.QuickResponseDismissListener;
import app.listeners2.QuickResponseBackClickListener;
import app.listeners2.MessageInputConfirmListener;
import app.listeners2.QuickResponseBackTouchListener;
import app.listeners2.QuickResponseAddClickListener;

@SuppressLint("WrongConstant")
public class QuickResponseActivity extends AppCompatActivity {
    public RelativeLayout backLayout;
    public MaterialTextView addButton;
    public AutofitRecyclerView responseList;
    public LinearLayout emptyLayout;
    public QuickResponseAdapter responseAdapter;
    /**
     * Created before the listeners and the loader thread that receive this activity.
     */
    public JsonPrefsStore responseStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_response);

        // Passes both the AdMob and the Facebook native banner ids; the txtNoSpace view is handed
        // over along with the container.
        AdManager.getInstance(this).loadNativeBannerAd((ViewGroup) findViewById(R.id.native_banner_container), (TextView) findViewById(R.id.txtNoSpace),
                AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
        backLayout = findViewById(R.id.back_layout);
        addButton = findViewById(R.id.text_add);
        responseList = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);

        responseStore = new JsonPrefsStore(this);
        // Back and add each get a touch listener and a click listener; if a touch listener returns
        // true, the click listener for that gesture does not fire.
        backLayout.setOnTouchListener(new QuickResponseBackTouchListener(this));
        backLayout.setOnClickListener(new QuickResponseBackClickListener(this));
        addButton.setOnTouchListener(new QuickResponseAddTouchListener(this));


        addButton.setOnClickListener(new QuickResponseAddClickListener(this));
        // The loader runs off the main thread; the thread object is not kept.
        Thread loaderThread = new Thread(new CallInfoLoader(this, 3));
        loaderThread.start();

    }

    /**
     * Layout onClick handler that acts as a back press.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * A fresh add listener and dialog are built on every call.
     */
    public void onAddClick(View view) {
        QuickResponseAddListener addListener = new QuickResponseAddListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        builder.setTitle("Add quick response");
        // Not cancelable: Back or an outside tap won't dismiss it, so only Add or Cancel close it.
        builder.setCancelable(false);
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("Message");
        input.setHintTextColor(ResourcesCompat.getColor(getResources(), R.color.gray, null));
        input.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
        // The FrameLayout wrapper makes the margins work, because the EditText's
        // FrameLayout.LayoutParams are honoured only by a FrameLayout parent. The margins are 20
        // dp left and right, 10 dp top and 4 dp bottom, converted to pixels by AppUtils.dpToPx.
        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins (AppUtils.dpToPx(20.0F, getResources()), AppUtils.dpToPx(10.0F, getResources()),
                AppUtils.dpToPx(20.0F, getResources()), AppUtils.dpToPx(4.0F, getResources()));
        input.setLayoutParams(params);
        frameLayout.addView(input);
        builder.setView(frameLayout);
        // The confirm listener holds the EditText itself, so the text can be read when Add is
        // pressed, not when the dialog is built.
        MessageInputConfirmListener confirmListener = new MessageInputConfirmListener(input, addListener);
        builder.setPositiveButton("Add", confirmListener);
        QuickResponseDismissListener cancelListener = QuickResponseDismissListener.INSTANCE;
        builder.setNegativeButton("Cancel", cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Button styling must follow show(): AlertDialog creates its buttons then, and getButton
        // returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent, null));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent, null));
    }


}
