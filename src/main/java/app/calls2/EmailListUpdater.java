/*
 * Fills the contact-detail email card from EmailListModel.emails once the stream completes. A
 * non-empty list enables the email action, shows the card and rebuilds one row per address, each
 * with tap and long-press listeners. An empty list disables and greys the action and hides the
 * card. onSubscribe and onNext do nothing.
 */
package app.calls2;

import android.view.View;
import android.widget.LinearLayout;

import app.data.Preference;
import app.listeners.CallHistoryCallback;
import app.listeners2.CallHistorySendEmailListener;
import app.listeners2.CopyEmailLongClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.Objects;

/**
 * Fills the email card from EmailListModel.emails. view must be a CallHistoryCallback; errors
 * reaching onError() are ignored.
 */
public class EmailListUpdater implements Observer<Object> {

    public final EmailListModel owner;
    public final EmailListModel.Callback view;

    public EmailListUpdater(EmailListModel model, EmailListModel.Callback view) {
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

    }

    @Override
    public void onComplete() {
        CallHistoryCallback callback = (CallHistoryCallback) view;
        ArrayList<Preference> emails = owner.emails;
        // A null view passes the cast, so this throws NullPointerException before any view is
        // touched.
        Objects.requireNonNull(callback);
        if (emails.size() != 0) {
            callback.activity.emailLayout.setEnabled(true);
            callback.activity.emailIcon.setColorFilter(null);

            callback.activity.emailsCard.setVisibility(View.VISIBLE);

            LinearLayout linearLayout = callback.activity.findViewById(R.id.layout_email);

            // Clears the rows from an earlier completion so they are not stacked. The activity's
            // emails list, by contrast, is only appended to.
            linearLayout.removeAllViews();

            for (int i = 0; i < emails.size(); i++) {
                Preference contact = emails.get(i);
                // key holds the address and value its type label. The key is also collected into
                // the activity's emails list.
                callback.activity.emails.add(contact.key);

                View contactView =
                        callback.activity.getLayoutInflater().inflate(R.layout.item_contact_details_number_email, null);

                linearLayout.addView(contactView);

                MaterialTextView contactTypeTxt = contactView.findViewById(R.id.txt_contact_details_contact_type);
                MaterialTextView contactEmailTxt = contactView.findViewById(R.id.txt_contact_details_contact_number);

                MaterialTextView textBlock = contactView.findViewById(R.id.text_block);
                View viewDivider = contactView.findViewById(R.id.view_divider);


                // The last row hides its divider, so a single address shows none.
                if (i == emails.size() - 1) {
                    viewDivider.setVisibility(View.GONE);
                }

                // The shared row layout contains a block link, which email rows always hide.
                textBlock.setVisibility(View.GONE);

                contactTypeTxt.setText(contact.value);
                contactEmailTxt.setText(contact.key);

                contactView.setOnClickListener(new CallHistorySendEmailListener(callback.activity, contact));
                contactView.setOnLongClickListener(new CopyEmailLongClickListener(callback.activity, contact));
            }
        } else {
            // With no emails, the card is hidden and the email action is disabled and tinted grey.
            // The activity's emails list is left unchanged.
            callback.activity.emailLayout.setEnabled(false);
            callback.activity.emailIcon.setColorFilter(
                    callback.activity.getResources().getColor(R.color.disabled_gray, null));

            callback.activity.emailsCard.setVisibility(View.GONE);
        }
    }
}
