/*
 * Lists blocked contacts, each row showing a name line, a number line, an avatar and a delete
 * button. Binding reads blockedContacts by position: a contact with a null title shows its label
 * as the name and hides the number line. The avatar is a Glide-loaded photo when the entry has a
 * uri, and otherwise the first letter of the title or a generic icon. The delete button goes
 * through UnblockClickListener, which passes a BlockedContactRemover to a confirm dialog. That
 * remover edits this same blockedContacts list in place and notifies this adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.calls4.AppUtils;
import app.data.UriEntry;
import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.CircularContactView;

import java.util.ArrayList;
import java.util.Locale;

public class BlockedContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Not final, so the list can be replaced. Both binding and row removal index it by adapter
     * position, so it must stay in step with what RecyclerView was last told.
     */
    public ArrayList<UriEntry> blockedContacts;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlockedContactViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_call_block_list, parent, false));
    }

    @SuppressLint({"NotifyDataSetChanged", "WrongConstant"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlockedContactViewHolder contactViewHolder = (BlockedContactViewHolder) holder;
        UriEntry contact = blockedContacts.get(position);
        // A contact with no title has only its label to show, so the label takes the name line and
        // the number line is hidden to avoid showing it twice.
        if (contact.title == null) {
            contactViewHolder.nameView.setText(contact.label);
            contactViewHolder.numberView.setVisibility(View.GONE);
        } else {
            contactViewHolder.nameView.setText(contact.title);
            contactViewHolder.numberView.setVisibility(View.VISIBLE);
        }
        // The label is written in both cases, so a recycled row never keeps a number from an
        // earlier contact. It is only visible when a title exists.
        contactViewHolder.numberView.setText(contact.label);

        // With a uri, the photo loads through Glide, with ic_contact_unknown as both placeholder and
        // error. Without a uri, the avatar falls back to the branch below.
        if (contact.uri != null) {
            ImageView imageView = contactViewHolder.avatarView.getImageView();
            com.bumptech.glide.Glide.with(imageView.getContext()).asBitmap().load(contact.uri)
                    .circleCrop()
                    .placeholder(R.drawable.ic_contact_unknown)
                    .error(R.drawable.ic_contact_unknown)
                    .listener(new ContactPhotoListener(this))
                    .into(imageView);
        } else {
            if (contact.title == null) {
                contactViewHolder.avatarView.getImageView().setImageResource(R.drawable.ic_contact_unknown);
            } else {
                // The title is non-null here. The avatar text is its first character uppercased in
                // the default locale, so "anna" gives "A", and an empty title gives "".
                String initials = TextUtils.isEmpty(contact.title) ? "" : contact.title.substring(0, 1).toUpperCase(Locale.getDefault());
                contactViewHolder.avatarView.setTextAndBackgroundColor(initials, AppUtils.getColor(activity, R.color.img_back_color));
            }
        }

        // A fresh listener on each bind holds this row's contact and holder. Removal therefore
        // acts on the contact that is shown now, not on one from before the row was recycled.
        contactViewHolder.deleteButton.setOnClickListener(new UnblockClickListener(this, contact, contactViewHolder));
    }

    @Override
    public int getItemCount() {
        return blockedContacts.size();
    }

    public BlockedContactAdapter(Activity activity, ArrayList<UriEntry> blockedContacts) {
        this.activity = activity;
        this.blockedContacts = blockedContacts;
    }

    public static class BlockedContactViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView nameView;
        public final MaterialTextView numberView;
        public final CircularContactView avatarView;
        public final AppCompatImageView deleteButton;

        public BlockedContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_contact_name);
            numberView = view.findViewById(R.id.txt_contact_number);
            avatarView = view.findViewById(R.id.favourite_img_contact);
            deleteButton = view.findViewById(R.id.delete_blocked_contact);
        }
    }
}
