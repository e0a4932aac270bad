/*
 * Lists quick-response messages from a list of NamedFlag, showing each one's name. A row's delete
 * icon is enabled and shows the ic_delete_dash image only when that entry is selected. Otherwise
 * it is disabled with the ic_delete_dash2 image. Every bind attaches a QuickResponseRemoveListener
 * that gets the adapter and the holder.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;

import app.calls4.JsonPrefsStore;
import app.data.NamedFlag;

public class QuickResponseAdapter extends RecyclerView.Adapter {
    
    public final Activity activity;
    public final JsonPrefsStore store;
    /**
     * The caller's list is held as passed, not copied, so changes made to it outside show after
     * the next notify.
     */
    public final ArrayList<NamedFlag> responses;

    public QuickResponseAdapter(Activity context, JsonPrefsStore store, ArrayList<NamedFlag> responses) {
        this.activity = context;
        this.store = store;
        this.responses = responses;
    }

    @Override
    public int getItemCount() {
        return this.responses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QuickResponseViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.quick_response_list, viewGroup, false));
    }

    public static class QuickResponseViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView messageText;
        public final AppCompatImageView deleteButton;

        public QuickResponseViewHolder(View view) {
            super(view);
            this.messageText = view.findViewById(R.id.tv_msg);
            this.deleteButton = view.findViewById(R.id.iv_delete);
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuickResponseViewHolder viewHolder = (QuickResponseViewHolder) holder;
        NamedFlag response = this.responses.get(position);
        viewHolder.messageText.setText(response.name);

        // Both enabled state and image are set in each branch, so a recycled holder never keeps
        // the state of an earlier row.
        if (response.selected) {
            viewHolder.deleteButton.setEnabled(true);
            viewHolder.deleteButton.setImageResource(R.drawable.ic_delete_dash);
        } else {
            viewHolder.deleteButton.setEnabled(false);
            viewHolder.deleteButton.setImageResource(R.drawable.ic_delete_dash2);
        }

        // A new listener replaces the previous one on every bind and keeps the holder, not the
        // position.
        viewHolder.deleteButton.setOnClickListener(new QuickResponseRemoveListener(this, viewHolder));
    }
}
