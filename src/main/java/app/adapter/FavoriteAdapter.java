/*
 * Binds starred contacts to swipeable rows that show a photo or initial, a name and a type label,
 * with three tap targets wired to ContactCallListener, ContactDialListener and
 * FavoriteDeleteListener. Photos come from BitmapUtils' shared memory cache under the key photoUri
 * + "/fav". On a miss the row shows a placeholder, and ThumbnailLoadTask decodes the photo off the
 * main thread, stores it under the same key and sets it on the row. FavoriteDeleteListener shares
 * the contacts list and the itemManager inherited from SwipeRecyclerAdapter, and edits both on
 * delete.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.MemoryCache;
import app.calls4.AppUtils;
import app.calls4.BitmapUtils;
import app.data.Record;
import app.swipe.SwipeRecyclerAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.views.CircularContactView;

import java.util.ArrayList;
import java.util.Locale;

public class FavoriteAdapter extends SwipeRecyclerAdapter {

   public final Activity activity;
   public ArrayList<Record> contacts;
    public final FavoriteListener listener;
    /**
     * Side length in pixels of the square contact thumbnail. It is read once from
     * list_item__contact_imageview_size and used by ThumbnailLoadTask.
     */
    public final int imageSize;

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
          public final CircularContactView photoView;
          public final TextView nameView;
          public final TextView typeView;
          public final LinearLayout deleteView;
          public final SwipeLayout swipeLayout;
          public final RelativeLayout itemLayout;
          public final ImageView viewButton;

        public FavoriteViewHolder(View view) {
            super(view);
            this.swipeLayout = view.findViewById(R.id.swipe);
            this.photoView = view.findViewById(R.id.contact_photo);
            this.viewButton = view.findViewById(R.id.viewBtn);
            this.nameView = view.findViewById(R.id.tvName);
            this.typeView = view.findViewById(R.id.tvType);
            this.itemLayout = view.findViewById(R.id.itemLyt);
            this.deleteView = view.findViewById(R.id.delete);
        }
    }

    /**
     * Every row's swipe layout has the id R.id.swipe, whatever the position.
     */
    @Override
    public int getSwipeLayoutId(int i) {
        return R.id.swipe;
    }

    public FavoriteAdapter(Activity activity, ArrayList<Record> records, FavoriteListener favoriteListener) {
        this.activity = activity;
        this.contacts = records;
        this.listener = favoriteListener;
        this.imageSize = this.activity.getResources().getDimensionPixelSize(R.dimen.list_item__contact_imageview_size);
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        Bitmap bitmap = null;
        final FavoriteViewHolder holder = (FavoriteViewHolder) viewHolder;
        SwipeLayout swipeLayout = holder.swipeLayout;
        // A recycled SwipeLayout still carries the FavoriteSwipeListener from its last bind.
        // Removing by type before adding leaves exactly one listener of that type attached.
        swipeLayout.swipeListeners.removeIf(listener -> listener instanceof FavoriteSwipeListener);
        swipeLayout.swipeListeners.add(new FavoriteSwipeListener(this));
        final Record contact = this.contacts.get(i);
        final String name = contact.name;
        holder.nameView.setText(name);
        holder.typeView.setText(contact.typeLabel);
        if (!TextUtils.isEmpty(contact.photoUri)) {
            BitmapUtils bitmapUtils = BitmapUtils.instance;
            // Example: a photo URI P gives the cache key "P/fav", the same key that
            // ThumbnailLoadTask writes.
            String key = contact.photoUri + "/fav";
            MemoryCache<String, Bitmap> cache = bitmapUtils.memoryCache;
            // If the cache is null, every bind falls through to the placeholder and a fresh load.
            if (cache != null) {
                Bitmap cached = cache.get(key);
                if (cached != null) {
                    bitmap = cached;
                }
            }
        }
        if (bitmap != null) {
            holder.photoView.setImageBitmap(bitmap);
        } else {
            // An empty name gets the generic person icon. Otherwise the first character of the
            // name, upper-cased in the default locale, is drawn on the same background colour.
            if (TextUtils.isEmpty(name)) {
                holder.photoView.setDefaultImage(R.drawable.ic_person_white_120dp, AppUtils.getColor(this.activity, R.color.img_back_color));
            } else {
                holder.photoView.setTextAndBackgroundColor(TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault()), AppUtils.getColor(this.activity, R.color.img_back_color));
            }
            // A task starts on every bind that misses the cache, so scrolling back to an uncached
            // row loads it again.
            if (!TextUtils.isEmpty(contact.photoUri)) {
                new ThumbnailLoadTask(this, contact, holder).execute(new Void[0]);
            }
        }
        // Listeners are rebuilt on each bind so they capture the current contact and position.
        holder.viewButton.setOnClickListener(new ContactCallListener(this, contact, i));
        holder.itemLayout.setOnClickListener(new ContactDialListener(this, contact));
        holder.deleteView.setOnClickListener(new FavoriteDeleteListener(this, holder, i, contact));
        // Registers this row's swipe layout with the inherited itemManager for position i.
        itemManager.bind(holder.itemView, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FavoriteViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.fav_rv, viewGroup, false));
    }



    /**
     * Declares no methods. The click listeners cast it to FavoritesCallback to reach the activity
     * and the callback they need.
     */
    public interface FavoriteListener {

    }
}
