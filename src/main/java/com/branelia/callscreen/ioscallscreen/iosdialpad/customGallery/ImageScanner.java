/*
 * Scans MediaStore for images as an RxJava Function whose String input is not used. It returns an
 * all-images folder followed by one folder per bucket.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

/**
 * Reads the device's images from MediaStore, newest first, and sorts them into folders by bucket. The first
 * folder holds all of them; each image is known by its content URI.
 */
public class ImageScanner implements Function<String, List<FolderItem>> {
    public final ImagesSelectorActivity activity;

    public ImageScanner(ImagesSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<FolderItem> apply(String ignored) {
        String allImages = activity.getString(R.string.all_images);
        FolderItem all = new FolderItem(allImages, allImages);
        // A LinkedHashMap keeps the buckets in the order first seen; because rows come newest
        // first, folders are ordered by their newest image. Rows A (bucket 1), B (bucket 2) and C
        // (bucket 1) give all [A, B, C], bucket 1 [A, C] and bucket 2 [B].
        Map<String, FolderItem> buckets = new LinkedHashMap<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // MEDIA_PROJECTION must include _ID, BUCKET_ID and BUCKET_DISPLAY_NAME, or
        // getColumnIndexOrThrow throws. Try-with-resources closes the cursor, and a null cursor
        // leaves only an empty all-images folder.
        try (Cursor cursor = activity.getContentResolver().query(images, activity.MEDIA_PROJECTION, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                ImageItem item = new ImageItem(ContentUris.withAppendedId(images, id).toString());
                all.images.add(item);
                FolderItem folder = buckets.get(bucketId);
                if (folder == null) {
                    // Folders are keyed by bucket id, so two buckets with the same display name
                    // stay separate; the same ImageItem object sits in both the all-images folder
                    // and its bucket.
                    folder = new FolderItem(bucketId, bucketName);
                    buckets.put(bucketId, folder);
                }
                folder.images.add(item);
            }
        }
        List<FolderItem> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(buckets.values());
        return folders;
    }
}
