/*
 * Binds the image selector's folder list. Each row uses the platform's two-line list item, with
 * the folder title on the first line and its image count on the second. Taps go to a
 * ChoiceSelectClickListener, which is given this adapter (and so its public selectionState and
 * view), the folder and its position.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners2.ChoiceSelectClickListener;

/** The folder list of the image selector: each row shows a folder and its image count; a tap chooses it. */
public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {
    public final Context context;
    public final List<FolderItem> folders;
    public final SelectionState selectionState;
    public final FolderSelectionView view;

    public FolderListAdapter(Context context, List<FolderItem> folders, SelectionState selectionState, FolderSelectionView view) {
        this.context = context;
        this.folders = folders;
        this.selectionState = selectionState;
        this.view = view;
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_2 holds text1 and text2, the ids that the holder looks
        // up.
        return new FolderViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        FolderItem folder = folders.get(position);
        holder.title.setText(folder.title);
        // The count goes through String.valueOf because setText with a plain int would be read as
        // a string resource id; a folder of 12 images shows "12".
        holder.count.setText(String.valueOf(folder.images.size()));
        // A new listener on each bind keeps the position current when a recycled row shows another
        // folder.
        holder.itemView.setOnClickListener(new ChoiceSelectClickListener(this, folder, position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView count;

        public FolderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            count = itemView.findViewById(android.R.id.text2);
        }
    }
}
