/*
 * Shows a list of AudioItem entries in a RecyclerView, one audio_list_rv row per item, with each
 * item's name and artist in two text views. The adapter reads the caller's list directly through
 * items, so the row count and each bind follow whatever that list holds when RecyclerView asks. A
 * tap on a row goes to an AudioItemClickListener built with this adapter and the bound item.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import data.AudioItem;
import app.listeners2.AudioItemClickListener;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.List;

/**
 * Adapter for the audio item list
 *
 */

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<AudioItem> items;
    /**
     * Stored as given; the AudioItemListener interface declares no methods, so nothing in this
     * class calls it.
     */
    public final AudioItemListener listener;

    public AudioListAdapter(Context context, List<AudioItem> items, AudioItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_list_rv, parent, false));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
        // Tagging the row view with its own holder lets code that only has the view get back to
        // the holder and its text views.
        audioViewHolder.itemView.setTag(audioViewHolder);
        AudioItem item = items.get(position);
        audioViewHolder.titleView.setText(item.name);
        // durationView is filled with the item's artist field, not with a duration.
        audioViewHolder.durationView.setText(item.artist);
        // A new listener is set on every bind, so a recycled row never keeps the item from its
        // earlier position.
        audioViewHolder.itemView.setOnClickListener(new AudioItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AudioItemListener {
    }

    /**
     * Looks up the two text views once when a row is inflated, so binding does not search the view
     * tree again.
     */
    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView durationView;

        @Override
        public String toString() {
            return super.toString();
        }

        public AudioViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            durationView = view.findViewById(R.id.tv_duration);
        }
    }
}
