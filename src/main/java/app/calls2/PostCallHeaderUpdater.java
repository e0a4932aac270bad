/*
 * Fills the post-call screen's header from the first call-log group in PostCallModel.items once
 * the stream completes. It sets the activity's phone number from that group, then the avatar, the
 * WhatsApp dimming, the block label, a call-outcome line and either the name or the add-contact
 * button. An empty items list calls the activity's launchHandler instead. onError only prints the
 * stack trace.
 */
package app.calls2;

import android.net.Uri;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.calls.DefaultDialerHelper;
import app.calls.NetworkUtils;
import app.calls4.CallUtils;
import app.data.CallLogGroup;
import app.data.CallLogEntry;
import app.listeners2.PostCallCallbackAdapter;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * view must be a PostCallCallbackAdapter, or the cast in onComplete throws ClassCastException.
 */
public class PostCallHeaderUpdater implements Observer<Object> {

    public final PostCallModel owner;
    public final PostCallModel.Callback view;

    public PostCallHeaderUpdater(PostCallModel model, PostCallModel.Callback view) {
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
        PostCallCallbackAdapter callback = (PostCallCallbackAdapter) view;
        ArrayList<CallLogGroup> items = owner.items;

        PostCallActivity context = callback.activity;
        // Throws NullPointerException here if the adapter holds no activity, before any view is
        // touched.
        Objects.requireNonNull(context);
        if(items.size() != 0) {
            // Only the first group is used, and any later groups are ignored.
            CallLogGroup item = items.get(0);
            // Here number holds the phone number, photoUri the photo URI and getName() the
            // contact name.
            context.phoneNumber = item.number;
            String photoUri = item.photoUri;
            String contactName = item.getName();

            // A photo URI is loaded as a circle crop, with the unknown-contact drawable shown if
            // loading fails. Without a URI, a named contact gets a letter avatar and an unnamed
            // one gets the unknown drawable.
            if (photoUri != null) {
                Glide.with(context.getApplicationContext())
                        .load(Uri.parse(photoUri))
                        .circleCrop()
                        .error(R.drawable.ic_contact_unknown).into(context.contactView.getImageView());
            } else {
                if (contactName != null) {
                    // The first character is upper-cased in the default locale, so "home" gives
                    // "H". An empty name gives an empty label.
                    String firstLetter = TextUtils.isEmpty(contactName) ? "" : contactName.substring(0, 1).toUpperCase(Locale.getDefault());
                    context.contactView.setTextAndBackgroundColor(
                            firstLetter,
                            ResourcesCompat.getColor(context.getResources(), R.color.img_back_color, null)
                    );
                    context.contactView.setTextSize(33f);
                } else {
                    // Glide signs a resource load with the app version and the night mode itself.
                    Glide.with(context.getApplicationContext()).load(R.drawable.ic_contact_unknown).into(context.contactView.getImageView());
                }
            }

            // The layout is dimmed only when neither package is installed. Otherwise its alpha is
            // left as it was.
            if (!DefaultDialerHelper.isPackageInstalled("com.whatsapp") && !DefaultDialerHelper.isPackageInstalled("com.whatsapp.w4b")) {
                context.whatsappLayout.setAlpha(0.5f);
            }

            context.blockLayout.setVisibility(View.VISIBLE);
            // The label reflects the current block state of the number just taken from the group.
            if (CallUtils.isNumberBlocked(context, context.phoneNumber)) {
                context.blockTextView.setText(context.getResources().getString(R.string.unblock));
            } else {
                context.blockTextView.setText(context.getResources().getString(R.string.block));
            }

            // Any exception in this block, such as get(0) on a group with no entries, is printed
            // and leaves the duration and name views as they were.
            try {
                // Only the group's first entry decides the outcome line.
                CallLogEntry file = item.items.get(0);
                String operation = file.duration;
                int type = file.type;
                // Types 1, 2 and any unlisted type keep file.duration as the label.
                switch (type) {
                    case CallLog.Calls.INCOMING_TYPE :
                    case CallLog.Calls.OUTGOING_TYPE : operation = file.duration;
                    break;
                    // Missed, rejected and blocked calls replace the duration with a fixed English
                    // label.
                    case CallLog.Calls.MISSED_TYPE :
                        operation = "Missed Call";
                        break;
                    case CallLog.Calls.REJECTED_TYPE :
                        operation = "Rejected Call";
                        break;
                    case CallLog.Calls.BLOCKED_TYPE :
                        operation = "Blocked Call";
                        break;
                }

                context.durationTextView.setText(operation);

                // A known name hides the add-contact button and adds 10 dp of bottom padding.
                // Otherwise the button is shown, the padding drops to zero and the number takes
                // the place of the name.
                if(contactName != null) {
                    context.addContactButton.setVisibility(View.GONE);
                    context.rootLayout.setPadding(0, 0, 0, NetworkUtils.dpToPx(10));
                    context.contactNameTextView.setText(contactName);
                } else {
                    context.addContactButton.setVisibility(View.VISIBLE);
                    context.rootLayout.setPadding(0, 0, 0, 0);
                    context.contactNameTextView.setText(context.phoneNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No call group was found, so control passes to the activity's launchHandler and the
            // header is left untouched.
            context.launchHandler();
        }
    }
}
