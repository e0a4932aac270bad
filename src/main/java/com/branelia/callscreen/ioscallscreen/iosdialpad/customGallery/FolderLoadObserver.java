/*
 * Receives the scanned folder list, stores it in the selector's selection state and shows the
 * first folder's images; a scan error shows the empty message instead.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import android.view.View;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Takes the scanned folders into the selector and shows all images, or the empty message when there are none. */
public class FolderLoadObserver implements Observer<List<FolderItem>> {
    public final ImagesSelectorActivity activity;

    public FolderLoadObserver(ImagesSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(List<FolderItem> folders) {
        activity.selectionState.folders.clear();
        activity.selectionState.folders.addAll(folders);
        // Needs a non-empty list whose first entry is the all-images folder; that folder becomes
        // the chosen one.
        FolderItem all = folders.get(0);
        activity.selectionState.folder = all;
        // The adapter gets the folder's own list, not a copy, and is then redrawn in full.
        activity.imageAdapter.images = all.images;
        activity.imageAdapter.notifyDataSetChanged();
        activity.emptyMessageView.setVisibility(all.images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.emptyMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
    }
}
