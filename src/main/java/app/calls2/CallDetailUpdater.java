/*
 * Fills the call-detail activity once the stream completes, using the numbers, favourite flag,
 * lookup key and photo in CallDetailModel. onComplete first works out a display name, then sets
 * the avatar and the favourites label, and last rebuilds the phone-number rows. When numbers
 * exist, each one gets a row with its own listeners and an optional block link. With none and
 * showLogs set, a single row shows the raw number next to add-contact options. Otherwise the call,
 * message and WhatsApp actions are disabled. onError only prints the stack trace.
 */
package app.calls2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import app.calls4.CallUtils;
import app.calls4.PermissionUtils;
import app.data.Preference;
import app.listeners2.BlockToggleClickListener;
import app.listeners2.CallDetailsClickListener;
import app.listeners2.CallHistoryCallbackAdapter;
import app.listeners2.CallHistoryDialNumberListener;
import app.listeners2.CopyNumberListener;
import app.listeners2.CopyNumberLongClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.Locale;

/**
 * Fills the call-detail screen from CallDetailModel. view must be a CallHistoryCallbackAdapter, or
 * the cast in onComplete() throws ClassCastException.
 */
public class CallDetailUpdater implements Observer<Object> {

    public final CallDetailModel owner;
    public final CallDetailModel.Callback view;

    public CallDetailUpdater(CallDetailModel model, CallDetailModel.Callback view) {
        this.owner = model;
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object value) {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
        CallHistoryCallbackAdapter callback = (CallHistoryCallbackAdapter) view;

        ArrayList<Preference> numbers = owner.numbers;
        boolean favourite = owner.favourite;
        String lookupKey = owner.lookupKey;
        Bitmap bitmap = owner.photo;

        // Everything below writes to the activity's views, which Android allows only on the main
        // thread, so the subscription must deliver onComplete there.
        CallHistoryDetailActivity context = callback.activity;
        context.isFavourite = favourite;
        // The model's lookupKey is stored as the activity's lookupKey.
        context.lookupKey = lookupKey;

        // name ends up as a display name, the raw phone number or null. Null later means an
        // unknown contact, for both the title and the avatar.
        String name = "";
        // With showLogs set, the name is looked up by the activity's phone number through
        // PhoneLookup. Otherwise CallUtils resolves it from contactId.
        if (context.showLogs) {
            name = context.phoneNumber;
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[]{
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.NUMBER,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
            };
            // The filter URI takes the number as an encoded path segment, so characters such as
            // '+' or spaces are escaped rather than splitting the path.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(name));
            @SuppressLint("Recycle") Cursor cursor = resolver.query(uri, projection, null, null, null);

            // If reading the cursor throws, name keeps the phone number assigned above.
            // A query that gives no cursor counts as such a failure; the catch closes the cursor.
            try {
                // Index 2 of the projection is DISPLAY_NAME. A cursor with no rows means no
                // contact matched, so name becomes null, unlike the exception path, which keeps
                // the number.
                if(cursor.moveToFirst()) {
                    name = cursor.getString(2);
                    cursor.close();
                } else {
                    name = null;
                    cursor.close();
                }
            } catch (Throwable e) {
                if (cursor != null) cursor.close();
            }
        } else {
            name = CallUtils.getContactNameById(context, context.contactId);
        }

        // A null name puts the raw phone number in the title. Any other name, empty included, is
        // shown as it is.
        if (name == null) {
            context.contactNameText.setText(context.phoneNumber);
        } else {
            context.contactNameText.setText(name);
        }

        if (name == null) {
            context.contactImage.getImageView().setImageResource(R.drawable.ic_contact_unknown);
        } else {
            // A photo from the model takes priority. Without one, a letter avatar is drawn.
            if (bitmap != null) {
                context.contactImage.setImageBitmap(bitmap);
            } else {
                // An empty name gets the letter "U". Otherwise the first character is upper-cased
                // in the default locale, so "office" gives "O". Both cases use the same background
                // colour.
                if (TextUtils.isEmpty(name)) {
                    context.contactImage.setTextAndBackgroundColor("U", ResourcesCompat.getColor(context.getResources(), R.color.img_back_color, null));
                } else {
                    String firstLetter = TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
                    context.contactImage.setTextAndBackgroundColor(firstLetter, ResourcesCompat.getColor(context.getResources(), R.color.img_back_color, null));
                }
                // The larger text size applies only to the letter avatars, not to a photo.
                context.contactImage.setTextSize(33f);
            }
        }

        // favourite true shows the remove label and false the add label.
        context.favouritesText.setText(
                (favourite ? context.getResources().getString(R.string.remove_from_favourites) :
                        context.getResources().getString(R.string.add_to_favourites))
        );

        // Removes the rows from any earlier completion so they are not stacked.
        // context.phoneNumbers, by contrast, is only ever appended to here.
        LinearLayout contactsListView = context.findViewById(R.id.layout_contacts);
        contactsListView.removeAllViews();

        // At least one saved number exists. All three actions are enabled and their grey tint
        // cleared. Contact-management rows are shown, and the add-contact rows and the
        // screen-level block row are hidden, because blocking is offered per number below.
        if (numbers.size() != 0) {
            context.messageLayout.setEnabled(true);
            context.callLayout.setEnabled(true);
            context.whatsappLayout.setEnabled(true);

            context.messageIcon.setColorFilter(null);
            context.callIcon.setColorFilter(null);
            context.whatsappIcon.setColorFilter(null);

            context.editContactText.setVisibility(View.VISIBLE);

            ((View) context.addContactText.getParent()).setVisibility(View.GONE);
            ((View) context.addToExistingText.getParent()).setVisibility(View.GONE);
            ((View) context.shareNumberText.getParent()).setVisibility(View.VISIBLE);
            ((View) context.favouritesText.getParent()).setVisibility(View.VISIBLE);
            ((View) context.deleteText.getParent()).setVisibility(View.VISIBLE);
            ((View) context.blockText.getParent()).setVisibility(View.GONE);

            context.phoneNumbersCard.setVisibility(View.VISIBLE);

            // Each Preference becomes an inflated row appended to the list, with key as the number
            // and value as its type label. The key is also collected into context.phoneNumbers.
            for (int i = 0; i < numbers.size(); i++) {
                Preference contact = numbers.get(i);
                context.phoneNumbers.add(contact.key);

                View contactView =
                        context.getLayoutInflater().inflate(R.layout.item_contact_details_number_email, null);

                contactsListView.addView(contactView);

                MaterialTextView contactTypeText = contactView.findViewById(R.id.txt_contact_details_contact_type);
                MaterialTextView contactNumberText = contactView.findViewById(R.id.txt_contact_details_contact_number);

                MaterialTextView blockText = contactView.findViewById(R.id.text_block);
                View viewDivider = contactView.findViewById(R.id.view_divider);

                // The last row hides its divider, so with three numbers only the first two show
                // one.
                if (i == numbers.size() - 1) {
                    viewDivider.setVisibility(View.GONE);
                }

                // Without block permission the per-number link is hidden. With it, contact.enabled
                // picks the label: unblock in the design colour when true, block in red when
                // false. The click listener receives the contact and this label view.
                if (!PermissionUtils.canBlockNumbers(context)) {
                    blockText.setVisibility(View.GONE);
                } else {
                    blockText.setVisibility(View.VISIBLE);
                    if (contact.enabled) {
                        blockText.setText(context.getResources().getString(R.string.unblock_this_number));
                        blockText.setTextColor(context.getResources().getColor(R.color.design_color, null));
                    } else {
                        blockText.setText(context.getResources().getString(R.string.block_this_number));
                        blockText.setTextColor(Color.RED);
                    }
                    blockText.setOnClickListener(new BlockToggleClickListener(context, contact, blockText));
                }

                contactTypeText.setText(contact.value);
                contactNumberText.setText(contact.key);

                // The tap and long-press listeners each receive this row's contact.
                contactView.setOnClickListener(new CallHistoryDialNumberListener(context, contact));
                contactView.setOnLongClickListener(new CopyNumberLongClickListener(context, contact));
            }
        } else {
            // No saved numbers. With showLogs, the screen offers add-contact options and one row
            // built from the activity's phone number. Without showLogs, control falls straight
            // through to disabling the actions.
            if (context.showLogs) {
                context.editContactText.setVisibility(View.GONE);

                ((View) context.addContactText.getParent()).setVisibility(View.VISIBLE);
                ((View) context.addToExistingText.getParent()).setVisibility(View.VISIBLE);

                ((View) context.shareNumberText.getParent()).setVisibility(View.GONE);
                ((View) context.favouritesText.getParent()).setVisibility(View.GONE);
                ((View) context.deleteText.getParent()).setVisibility(View.GONE);

                if (!PermissionUtils.canBlockNumbers(context)) {
                    ((View) context.blockText.getParent()).setVisibility(View.GONE);
                } else {
                    ((View) context.blockText.getParent()).setVisibility(View.VISIBLE);

                    // In this branch the block state comes from CallUtils for the raw number, not
                    // from a Preference flag as in the per-number rows.
                    if (CallUtils.isNumberBlocked(context, context.phoneNumber)) {
                        context.blockText.setText(context.getResources().getString(R.string.unblock_this_number));
                        context.blockText.setTextColor(context.getResources().getColor(R.color.design_color, null));
                    } else {
                        context.blockText.setText(context.getResources().getString(R.string.block_this_number));
                        context.blockText.setTextColor(Color.RED);
                    }
                }

                // A null number is not added. If phoneNumbers is still empty afterwards, the check
                // below falls through to disabling the actions.
                if (context.phoneNumber != null) {
                    context.phoneNumbers.add(context.phoneNumber);
                }

                context.phoneNumbersCard.setVisibility(View.GONE);

                View contactView =
                        context.getLayoutInflater().inflate(R.layout.item_contact_details_number_email, null);

                contactsListView.addView(contactView);

                MaterialTextView contactTypeText = contactView.findViewById(R.id.txt_contact_details_contact_type);
                MaterialTextView contactNumberText = contactView.findViewById(R.id.txt_contact_details_contact_number);

                MaterialTextView blockText = contactView.findViewById(R.id.text_block);
                View viewDivider = contactView.findViewById(R.id.view_divider);

                // The single row hides its own block link and divider, since blocking is handled
                // by the screen-level block row above.
                blockText.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);

                // The type label is fixed at "Mobile" because no contact data supplies one here.
                contactTypeText.setText("Mobile");
                contactNumberText.setText(context.phoneNumber);

                contactView.setOnClickListener(new CallDetailsClickListener(context));
                contactView.setOnLongClickListener(new CopyNumberListener(context));

                // Returning here skips the disabling block below. That block still runs in the
                // showLogs case whenever phoneNumbers is empty.
                if (context.phoneNumbers.size() != 0) {
                    context.messageLayout.setEnabled(true);
                    context.callLayout.setEnabled(true);
                    context.whatsappLayout.setEnabled(true);

                    context.messageIcon.setColorFilter(null);
                    context.callIcon.setColorFilter(null);
                    context.whatsappIcon.setColorFilter(null);
                    return;
                }
            }

            // Reached when there are no saved numbers and either showLogs is off or phoneNumbers
            // is empty. The three actions are disabled and tinted grey.
            context.messageLayout.setEnabled(false);
            context.callLayout.setEnabled(false);
            context.whatsappLayout.setEnabled(false);

            context.messageIcon.setColorFilter(context.getResources().getColor(R.color.disabled_gray, null));
            context.callIcon.setColorFilter(context.getResources().getColor(R.color.disabled_gray, null));
            context.whatsappIcon.setColorFilter(context.getResources().getColor(R.color.disabled_gray, null));
        }
    }
}
