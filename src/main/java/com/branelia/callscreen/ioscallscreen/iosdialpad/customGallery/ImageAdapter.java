/*
 * Binds a list of ImageItem entries to grid cells inflated from recyclerview_image_item. Each
 * cell's picture is loaded by the item's path through ImageLoader, and each cell gets an
 * ImageSelectClickListener bound to this adapter and its item. The list is held by reference and
 * can be replaced by assigning images and then notifying, which is how the selector activity
 * switches folders.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.AspectRatioRelativeLayout;

import java.util.List;
import java.util.Objects;

import app.calls4.ImageLoader;

import app.listeners2.ImageSelectClickListener;

@SuppressLint("WrongConstant")
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>  {
    /**
     * Nothing in this class reads selectionCallback.
     */
    public final SelectionListener selectionCallback;
    public final ItemClickListener listener;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it without a check.
     */
    public List<ImageItem> images;

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int resourceId = R.layout.recyclerview_image_item;
        boolean attachToParent = false;

        // attachToParent is false because RecyclerView attaches the cell itself, while parent
        // still supplies layout params for the inflated root.
        View view = inflater.inflate(resourceId, parent, attachToParent);

        return new ImageViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Storing the holder as the cell's tag lets code that only has the view get the holder
        // back.
        holder.itemView.setTag(holder);
        ImageItem imageItem = images.get(position);
        ImageLoader.loadImage(holder.imageView,imageItem.path);
        holder.itemView.setOnClickListener(new ImageSelectClickListener(this, imageItem));
        ItemClickListener listener = this.listener;
        // Binding throws NullPointerException when the adapter was built with a null
        // ItemClickListener.
        Objects.requireNonNull(listener);
    }


    @Override
    public int getItemCount() {
        return images.size();
    }


    public ImageAdapter(Context context, List<ImageItem> images, ImageListContent imageListContent, ItemClickListener listener, SelectionListener selectionCallback) {
        // The caller's list is kept, not copied, so later changes to it show after a notify.
        this.images = images;
        this.listener = listener;
        this.selectionCallback = selectionCallback;
    }


    public interface SelectionListener{

    }



    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            // rootView is always the same object as itemView.
            this.rootView = itemView;

            imageView = itemView.findViewById(R.id.image_drawee);
            AspectRatioRelativeLayout parentView = itemView.findViewById(R.id.parentView);


        }


        @Override
        public String toString() {
            return super.toString();
        }

        public final View rootView;

        public final ImageView imageView;


    }
}
