/*
 * A detail screen for a phone number or contact, which lets the user call, text, email, block,
 * favourite, edit, share or delete. onCreate binds the views, reads the intent extras and hands
 * this activity to a listener object for each control. onResume checks permissions and resolves
 * contactId, which comes from a lookup of phoneNumber in log mode or from the intent otherwise. It
 * then rebuilds the call log rows and starts a contact query and an email query on the io
 * scheduler, with results delivered on the main thread. The action handlers read the shared
 * phoneNumbers and emails lists, which are cleared on every resume.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.CircularContactView;

import app.ads.AdManager;
import app.listeners.BackPressClickListener;
import app.listeners.CallHistoryCallback;
import app.listeners.LayoutAlphaTouchListener;
import app.calls.NetworkUtils;
import app.listeners2.AppBarOffsetListener;
import app.listeners2.CallHistoryUnblockConfirmListener;
import app.listeners2.CallHistoryAddContactClickListener;
import app.listeners2.CallHistoryCallClickListener;
import app.listeners2.CallHistoryCallbackAdapter;
import app.listeners2.CallHistoryShareClickListener;
import app.listeners2.CallHistoryDeleteContactListener;
import app.listeners2.CallHistoryEditContactClickListener;
import app.listeners2.CallHistoryWhatsAppClickListener;
import app.listeners2.CopyContactNameLongClickListener;
import app.listeners2.CallHistorySmsClickListener;
import app.listeners2.CallHistoryFavouriteClickListener;
import app.listeners2.CallHistoryDeleteClickListener;
import app.listeners2.CallHistoryFadeTouchListener;
import app.listeners2.CallHistoryWhatsAppSelectListener;
import app.listeners2.CallHistoryEmailSelectListener;
import app.listeners2.CallHistoryEmailClickListener;
import app.listeners2.CallHistoryAddToExistingClickListener;
import app.listeners2.CallHistoryBlockToggleClickListener;
import app.listeners2.ContactQueryFunction;
import app.listeners2.ShowDetailsClickListener;
import app.listeners2.CallHistorySmsSelectListener;
import app.calls2.CallDetailModel;
import app.calls2.CallDetailUpdater;
import app.calls2.EmailListModel;
import app.calls2.EmailListUpdater;
import media.ContactEmailLoader;
import app.data.CallLogGroup;
import app.data.CallLogEntry;
import app.calls4.CallUtils;
import app.calls4.DialogHelper;
import app.calls4.PermissionUtils;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class CallHistoryDetailActivity extends AppCompatActivity {

    /**
     * Only shareContactVcard reads it in this class, and that method does nothing while the key is
     * null.
     */
    public String lookupKey;
    /**
     * Reassigned on each resume once permissions are granted; deleteContact and onEditContactClick
     * parse it as a long, so it must hold a decimal id by then.
     */
    public String contactId;
    public AppBarLayout appBarLayout;
    public LinearLayout messageLayout, callLayout, whatsappLayout, emailLayout;
    /**
     * Emptied at the start of each permitted resume; when it stays empty, onEmailClick does
     * nothing.
     */
    public final ArrayList<String> emails = new ArrayList<>();
    /**
     * Emptied at the start of each permitted resume; the call, SMS and WhatsApp handlers do
     * nothing while it is empty and show a picker when it holds two or more numbers.
     */
    public final ArrayList<String> phoneNumbers = new ArrayList<>();
    public RelativeLayout backLayout;
    public String phoneNumber;
    /**
     * isFavourite drives the toggle in onFavouriteClick; showLogs is read once in onCreate and
     * chooses log mode in both onCreate and onResume.
     */
    public boolean isFavourite,showLogs;
    /**
     * Set only when show_logs is false, and then used as contactId on every resume.
     */
    public String intentContactId;
    public MaterialTextView titleText,contactNameText,addContactText,shareNumberText,addToExistingText,deleteText,favouritesText,blockText;
    public AppCompatImageView messageIcon,callIcon,whatsappIcon,emailIcon;

    public MaterialCardView callLogsCard,phoneNumbersCard,emailsCard;
    public MaterialTextView editContactText;
    public CircularContactView contactImage;

    /**
     * Builds the contact's vCard URI from the lookup key and sends it as a stream of type
     * text/x-vcard through ACTION_SEND.
     */
    public void shareContactVcard(View view) {
        if (lookupKey != null) {
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/x-vcard");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(share);
        }
    }

    /**
     * Reads the lookup key from the contact's first phone row, or uses the literal "Unknown" when
     * the query finds no rows. It combines that key with the numeric id into a lookup URI,
     * deletes, then closes the screen.
     */
    public void deleteContact(View view) {
        String idStr = contactId;
        long id = Long.parseLong(idStr);

        String lookup;

        Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{idStr},
                null
        );

        // On any failure the cursor is still closed and the error is rethrown, with a close
        // failure attached as suppressed, as try-with-resources would do.
        try {
            if (!cursor.moveToFirst()) {
                cursor.close();
                lookup = "Unknown";
            } else {
                lookup = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY));
                cursor.close();
            }
        } catch (Throwable error) {
            try {
                cursor.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }

        Uri uri = ContactsContract.Contacts.getLookupUri(id, lookup);

        // Deletes the contact's phone rows, then the contact itself through the lookup URI
        try {
            getContentResolver().delete(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{idStr});
            CallUtils.deleteByUri(this, uri);
        } catch (Exception e) {
            // A failure while deleting the phone rows still leads to the whole-contact delete by
            // lookup URI.
            CallUtils.deleteByUri(this, uri);
        }
        // The screen closes after the delete whether or not rows were removed.
        finish();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the custom exit animation replaces the default transition for this
        // close.
        overridePendingTransition(R.anim.exit_left_to_right, R.anim.exit_right_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history_detail);
        appBarLayout = findViewById(R.id.appBarLayout);
        backLayout = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.tv_title);

        contactImage = findViewById(R.id.img_contact_details_contact);
        messageLayout = findViewById(R.id.loutMessage);
        callLayout = findViewById(R.id.loutCall);
        whatsappLayout = findViewById(R.id.loutWhatsapp);
        emailLayout = findViewById(R.id.loutEmail);
        messageIcon = findViewById(R.id.ic_contact_details_message);
        callIcon = findViewById(R.id.ic_contact_details_call);
        whatsappIcon = findViewById(R.id.ic_contact_details_whatsapp);
        emailIcon = findViewById(R.id.ic_contact_details_email);

        callLogsCard = findViewById(R.id.card_list_call_logs);
        phoneNumbersCard = findViewById(R.id.card_list_phone_numbers);
        emailsCard = findViewById(R.id.card_list_emails);

        editContactText = findViewById(R.id.text_edit_contact);
        contactNameText = findViewById(R.id.txt_contact_details_contact_name);
        addContactText = findViewById(R.id.txt_contact_details_add_contact);
        shareNumberText = findViewById(R.id.txt_contact_details_share_number);
        addToExistingText = findViewById(R.id.txt_contact_details_add_contact_to_existing);
        favouritesText = findViewById(R.id.txt_option_add_favourites);
        deleteText = findViewById(R.id.txt_option_delete_contact);
        blockText = findViewById(R.id.txt_option_block_contact);

        phoneNumber = getIntent().getStringExtra("phone_number");
        showLogs = getIntent().getBooleanExtra("show_logs", false);
        // Log mode shows the call log card. Otherwise the card is hidden, the id is taken from the
        // intent, and the phone numbers card gets margins of 8dp left and right, 5dp top and 0
        // bottom.
        if (showLogs) {
            callLogsCard.setVisibility(View.VISIBLE);
        } else {
            callLogsCard.setVisibility(View.GONE);
            intentContactId = getIntent().getStringExtra("contact_id");

            // The cast holds only while the card's parent is a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) phoneNumbersCard.getLayoutParams();
            params.setMargins(NetworkUtils.dpToPx(8), NetworkUtils.dpToPx(5), NetworkUtils.dpToPx(8), 0);
            phoneNumbersCard.setLayoutParams(params);
        }

        titleText.setText(getIntent().getStringExtra("title"));

        contactImage.setTextSize(33f);

        // The listener receives the name's text size and the avatar letter's size, read here after
        // the 33f size was set on the avatar.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, contactNameText.getTextSize(), contactImage.getTextView().getTextSize()));

        backLayout.setOnTouchListener(new LayoutAlphaTouchListener(this));
        backLayout.setOnClickListener(new BackPressClickListener(this));


        editContactText.setOnTouchListener(new CallHistoryFadeTouchListener(this));
        editContactText.setOnClickListener(new CallHistoryEditContactClickListener(this));

        contactNameText.setOnLongClickListener(new CopyContactNameLongClickListener(this));
        messageLayout.setOnClickListener(new CallHistorySmsClickListener(this));

        callLayout.setOnClickListener(new CallHistoryCallClickListener(this));

        whatsappLayout.setOnClickListener(new CallHistoryWhatsAppClickListener(this));

        emailLayout.setOnClickListener(new CallHistoryEmailClickListener(this));

        addContactText.setOnClickListener(new CallHistoryAddContactClickListener(this));

        addToExistingText.setOnClickListener(new CallHistoryAddToExistingClickListener(this));

        shareNumberText.setOnClickListener(new CallHistoryShareClickListener(this));

        favouritesText.setOnClickListener(new CallHistoryFavouriteClickListener(this));

        deleteText.setOnClickListener(new CallHistoryDeleteClickListener(this));

        blockText.setOnClickListener(new CallHistoryBlockToggleClickListener(this));
        // The native ad is loaded only with a network connection; otherwise its container is
        // hidden.
        if (NetworkUtils.isNetworkConnected(this)) {
            findViewById(R.id.ad_native).setVisibility(View.VISIBLE);
            AdManager.getInstance(this).loadNativeAd((ViewGroup) findViewById(R.id.ad_native), (TextView) findViewById(R.id.txtNoSpace), AdManager.admobNativeId, AdManager.fbNativeId);
        } else {
            findViewById(R.id.ad_native).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without every permission, the screen opens the permission activity and finishes itself.
        if (PermissionUtils.hasAllPermissions(this)) {
            // Cleared before the new queries start, so entries from an earlier resume do not pile
            // up.
            phoneNumbers.clear();
            emails.clear();

            contactId = showLogs ? CallUtils.lookupContactId(this, phoneNumber) : intentContactId;

            if (showLogs) {
                LinearLayout frame = findViewById(R.id.layout_logs);
                // Existing rows are removed because onResume runs again after every return to this
                // screen.
                frame.removeAllViews();

                // Requires a Serializable CallLogGroup under "contact". A missing extra throws
                // here.
                ArrayList<CallLogEntry> logs = ((CallLogGroup) getIntent().getExtras().getSerializable("contact")).items;
                for (int i = 0; i < logs.size(); i++) {
                    CallLogEntry item = logs.get(i);
                    // The row is inflated without a parent and then added, so it takes the frame's
                    // layout params.
                    View view = getLayoutInflater().inflate(R.layout.item_contact_details_call_log, null);
                    frame.addView(view);
                    MaterialTextView callDate = view.findViewById(R.id.call_date);
                    MaterialTextView callType = view.findViewById(R.id.call_type);
                    MaterialTextView callDuration = view.findViewById(R.id.call_duration);
                    View divider = view.findViewById(R.id.view_divider);
                    callDate.setText(CallUtils.formatCallTime(item.timestamp));
                    // In these items "type" carries the call type code, matching the CallLog.Calls
                    // types: 1 incoming, 2 outgoing, 3 missed, 5 rejected, 6 blocked. Any other
                    // value, such as 4, shows as plain "Call".
                    callType.setText(item.type == 2 ? "Outgoing Call" : item.type == 1 ? "Incoming Call" : item.type == 3 ? "Missed Call" : item.type == 5 ? "Rejected Call" : item.type == 6 ? "Blocked Call" : "Call");
                    callDuration.setText(item.duration);
                    // A single shared listener instance serves every row.
                    view.setOnClickListener(ShowDetailsClickListener.instance);
                    // Only the last row hides its divider; for three entries that is the row at i
                    // = 2.
                    if (i == logs.size() - 1) {
                        divider.setVisibility(View.GONE);
                    }
                }
            }

            CallDetailModel model = new CallDetailModel(this, contactId);
            // Observable.just emits one dummy item, so flatMap runs the contact query once for
            // this contactId. The work runs on the io scheduler, and the updater receives the
            // result on the main thread.
            Observable.just("").flatMap(new ContactQueryFunction(model)).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallDetailUpdater(model, new CallHistoryCallbackAdapter(this)));
            EmailListModel emailModel = new EmailListModel(this, contactId);
            // The email query runs independently of the contact query, so the two can finish in
            // either order.
            Observable.just("").flatMap(new ContactEmailLoader(emailModel, 5)).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmailListUpdater(emailModel, new CallHistoryCallback(this)));
            // Returning here skips the permission redirect below.
            return;
        }
        startActivity(new Intent(this, ColorCallPermissionActivity.class));
        finish();
    }


    public static void onEmptyClick(View view) {
    }

    /**
     * An empty list does nothing, one number opens the chat directly, and two or more show a
     * picker.
     */
    public void onWhatsAppClick(View view) {
        Log.e("gksdjgkskg", "" + phoneNumbers);
        if (phoneNumbers.size() != 0) {
            if (phoneNumbers.size() == 1) {
                CallUtils.openWhatsAppChat(this, phoneNumbers.get(0));
            } else {
                DialogHelper.showPhoneAccountDialog(this, "Send WhatsApp SMS or Call in", phoneNumbers, new CallHistoryWhatsAppSelectListener(this));
            }
        }
    }

    /**
     * Same selection rule as the phone actions: one address is used directly, and two or more open
     * a picker.
     */
    public void onEmailClick(View view) {
        if (emails.size() != 0) {
            if (emails.size() == 1) {
                CallUtils.sendEmail(this, emails.get(0));
            } else {
                DialogHelper.showPhoneAccountDialog(this, "Send email in", emails, new CallHistoryEmailSelectListener(this));
            }
        }
    }

    /**
     * Opens a new-contact form prefilled with phoneNumber. If no app handles the intent, a short
     * toast appears instead.
     */
    public void onAddContactClick(View view) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_INSERT_OR_EDIT with the contact item type lets the user pick an existing contact to
     * add phoneNumber to.
     */
    public void onAddToExistingClick(View view) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flips the flag, writes starred as 1 or 0 for contactId, and sets the label to the opposite
     * action.
     */
    public void onFavouriteClick(View view) {
        if (isFavourite) {
            isFavourite = false;
            CallUtils.setContactStarred(this, contactId, 0);
            favouritesText.setText(getResources().getString(R.string.add_to_favourites));
        } else {
            isFavourite = true;
            CallUtils.setContactStarred(this, contactId, 1);
            favouritesText.setText(getResources().getString(R.string.remove_from_favourites));
        }
    }

    /**
     * Nothing is deleted here; only the dialog's listener acts on the confirmation.
     */
    public void onDeleteClick(View view) {
        DialogHelper.showConfirmDialog(this, "Are you sure you want to delete " + contactNameText.getText().toString() + " ?", "Delete", "Cancel", new CallHistoryDeleteContactListener(this));
    }

    /**
     * Unblocks phoneNumber and restores the "block" label in opaque red (ARGB 0xffff0000).
     */
    @SuppressLint("RestrictedApi")
    public void onBlockClick(View view) {
        CallUtils.unblockNumber(this, phoneNumber);
        blockText.setText(getResources().getString(R.string.block_this_number));
        blockText.setTextColor(0xffff0000);
    }

    /**
     * The dialog follows the current blocked state. A blocked number gets an unblock confirmation;
     * otherwise the inline listener blocks the number and switches the label to "unblock" in the
     * design color.
     */
    public void onBlockToggleClick(View view) {
        String leftTitle;
        String message;
        View.OnClickListener callback;
        if (CallUtils.isNumberBlocked(this, phoneNumber)) {
            message = "Unblock " + phoneNumber + " ?";
            leftTitle = "Unblock";
            callback = new CallHistoryUnblockConfirmListener(this);
        } else {
            message = "Block " + phoneNumber + " ?";
            leftTitle = "Block";
            callback = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallUtils.blockNumber(CallHistoryDetailActivity.this, phoneNumber);
                    blockText.setText(getResources().getString(R.string.unblock_this_number));
                    blockText.setTextColor(getResources().getColor(R.color.design_color,null));
                }
            };
        }
        DialogHelper.showConfirmDialog(this, message, leftTitle, null, callback);
    }

    /**
     * Opens the contact editor for the numeric contactId; a non-numeric or null id throws at parse
     * time.
     */
    public void onEditContactClick(View view) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
        intent.putExtra("finishActivityOnSaveCompleted", true);
        startActivity(intent);
    }

    public void onSmsClick(View view) {
        if (phoneNumbers.size() != 0) {
            if (phoneNumbers.size() == 1) {
                CallUtils.sendSms(this, phoneNumbers.get(0));
            } else {
                DialogHelper.showPhoneAccountDialog(this, "Send SMS to", phoneNumbers, new CallHistorySmsSelectListener(this));
            }
        }
    }

    public void onCallClick(View view) {
        if (phoneNumbers.size() != 0) {
            if (phoneNumbers.size() == 1) {
                CallUtils.callNumber(this, phoneNumbers.get(0));
            } else {
                // The picker returns an index into phoneNumbers, and that number is dialled.
                DialogHelper.showPhoneAccountDialog(this, "Dial call in", phoneNumbers, new DialogHelper.IndexCallback() {
                    @Override
                    public void onIndexSelected(int index) {
                        CallUtils.callNumber(CallHistoryDetailActivity.this, phoneNumbers.get(index));
                    }
                });
            }
        }
    }

    /**
     * Dials the intent's phone number directly rather than one from phoneNumbers.
     */
    public void onShowDetailsCallClick(View view) {
        CallUtils.callNumber(this, phoneNumber);
    }
}
