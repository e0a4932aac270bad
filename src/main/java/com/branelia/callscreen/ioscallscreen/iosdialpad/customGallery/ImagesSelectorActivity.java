/*
 * Shows the device's images in a grid and lets the user pick a folder from a popup. onCreate sizes
 * the grid from the screen class and attaches an empty ImageAdapter, then either starts the scan
 * or first asks for the image-read permission. loadImages runs ImageScanner on an io thread and
 * hands its result to FolderLoadObserver on the main thread. selectionState holds the folder data:
 * the popup's FolderListAdapter reads it, and onFolderChange reads it to swap the adapter's list.
 * The back key, the back button and a refused permission each finish the activity with
 * RESULT_CANCELED.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.dragRv.DragSelectRecyclerView;

import app.listeners2.ImagesSelectorFolderClickListener;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressLint("WrongConstant")

public class ImagesSelectorActivity extends AppCompatActivity implements ItemClickListener, FolderSelectionView, View.OnClickListener, ImageAdapter.SelectionListener {

    public ImageAdapter imageAdapter;
    public View footerView;
    public ImageView backButton;
    public TextView folderButton;
    public DragSelectRecyclerView imageRecyclerView;
    public SelectionState selectionState;
    public TextView emptyMessageView;
    public FolderPopup folderPopup;
    /**
     * Holds the name of the folder currently shown, so onFolderChange can skip a reload when the
     * same folder is picked again.
     */
    public String folderTitle;
    public final String[] MEDIA_PROJECTION = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.WIDTH,

            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DESCRIPTION,
            MediaStore.Images.Media.IS_PRIVATE,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.MINI_THUMB_MAGIC,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.PICASA_ID,
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_selector);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        getIntent();
        selectionState = new SelectionState();
        ImageListContent imageListContent = new ImageListContent();

        // Replaces the process VM policy with one that has no detections turned on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        emptyMessageView = findViewById(R.id.tv_empty_msg);
        backButton = findViewById(R.id.selector_button_back);
        backButton.setOnClickListener(ImagesSelectorActivity.this);

        final DragSelectRecyclerView recyclerView = findViewById(R.id.image_recycerview);
        recyclerView.setImageListContent(imageListContent);
        int columnCount;
        Integer largeScreen;
        // The mask keeps only the size class, so large and xlarge screens count as large and
        // normal or small screens do not.
        int sizeLevel = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if(!(sizeLevel >= Configuration.SCREENLAYOUT_SIZE_LARGE)){
            largeScreen = null;
        }else{
            largeScreen = 1;
        }
        imageRecyclerView = recyclerView;
        // A large screen gets 4 columns and any other screen gets 3.
        if (largeScreen == null) {
            columnCount = 3;
        }else{
            columnCount = 4;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
        // The gap grows with the column count: 3 columns give 15 px and 4 give 20 px. The same
        // value is used as padding on every side and as the decoration's spacing.
        int space = 5 * columnCount;
        SpacingDecoration spacingDecoration = new SpacingDecoration(columnCount, 5 * columnCount);
        DragSelectRecyclerView paddedRecyclerView = imageRecyclerView;
        // Without clipping to padding, items scroll through the padded border instead of being cut
        // off at it, and the scrollbar is drawn over that border.
        paddedRecyclerView.setClipToPadding(false);
        paddedRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        paddedRecyclerView.setPadding(space, space, space, space);
        imageRecyclerView.addItemDecoration(spacingDecoration);
        // The adapter starts with an empty list, and the activity serves as both its click
        // listener and its selection listener.
        imageAdapter = new ImageAdapter(this, new ArrayList<>(), imageListContent, this, this);
        imageRecyclerView.setAdapter(imageAdapter);
        footerView = findViewById(R.id.selector_footer);
        folderButton = findViewById(R.id.selector_image_folder_button);
        folderButton.setText(R.string.all_images);

        ImagesSelectorFolderClickListener folderClickListener = new ImagesSelectorFolderClickListener(this);
        folderButton.setOnClickListener(folderClickListener);
        // The starting value matches the all-images label, so picking a folder whose name equals
        // that label is treated as no change.
        folderTitle = getString(R.string.all_images);
        // The scan starts at once if the permission is granted at creation; otherwise after the
        // request with code 197 is granted.
        if(ContextCompat.checkSelfPermission(this, READ_IMAGES) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{READ_IMAGES}, 197);
        }else {
            loadImages();
        }
    }

    /** Android 13 and later grant images alone, as READ_MEDIA_IMAGES. */
    public static final String READ_IMAGES = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";

    public void loadImages() {
        // The single item just triggers one ImageScanner call off the main thread; the observer
        // then runs on the main thread, where it can touch views.
        Observable.just("")
                .map(new ImageScanner(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FolderLoadObserver(this));
    }

    /** A refused permission leaves the selector with no result. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 197) {
            // An empty grantResults array, which a cancelled request produces, is handled the same
            // way as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }


    public void onFolderButtonClick(View view) {
        // The popup is built on the first click and reused afterwards, so later folder data
        // reaches it only through the shared selectionState.
        if (folderPopup == null) {
            FolderPopup popup = new FolderPopup();
            folderPopup = popup;
            SelectionState selectionState = this.selectionState;
            // The folder list gets owner as its listener, so picking a folder calls back into this
            // activity's onFolderChange.
            popup.owner = this;
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            int id = R.layout.popup_folder_recyclerview;
            ViewGroup viewGroup = null;
            boolean attachToRoot = false;
            // With a null root, the popup layout inflates without parent layout params; the
            // popup's size comes from the setWidth and setHeight calls below.
            View inflatedView = layoutInflater.inflate(id, viewGroup, attachToRoot);
            View recyclerView;
            recyclerView = inflatedView.findViewById(R.id.folder_recyclerview);
            // If the layout has no RecyclerView with this id, the popup still opens but has no
            // list set up.
            if (recyclerView instanceof RecyclerView) {
                RecyclerView folderList = (RecyclerView) recyclerView;
                int spanCount = 1;
                int orientation = LinearLayoutManager.VERTICAL;
                boolean reverseLayout = false;
                folderList.setLayoutManager(new LinearLayoutManager(this, orientation, reverseLayout));
                int left;
                left = 0;
                folderList.addItemDecoration(new FolderSpacingDecoration(this, spanCount, left));
                folderList.setAdapter(new FolderListAdapter(this, selectionState.folders, selectionState, popup.owner));
            }
            Display display = this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            popup.setContentView(inflatedView);
            popup.setWidth(size.x);
            // The height is 70% of the display height, truncated: a 2000 px display gives 1400 px.
            // The width spans the full display.
            popup.setHeight((int) (((double) size.y) * 0.7d));
            Resources res = getResources();
            int backgroundId = R.drawable.popup_background;
            Resources.Theme theme = null;
            Drawable drawable = ResourcesCompat.getDrawable(res, backgroundId, theme);
            popup.setBackgroundDrawable(drawable);
            // With a background set, touches outside the popup dismiss it, and being focusable
            // lets the popup receive the back key.
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setAnimationStyle(R.style.AnimationPreview);
        }
        // Clicking the folder button while the popup is open closes it.
        if (folderPopup.isShowing()) {
            folderPopup.dismiss();
        } else {
            FolderPopup popupDialog = folderPopup;
            View parentView = footerView;
            int xPosition = 10;
            // showAtLocation uses footerView only for its window, placing the popup at the
            // window's bottom edge, 10 px along x.
            popupDialog.showAtLocation(parentView, Gravity.BOTTOM, xPosition, 0);
        }
    }


    @Override
    public void onFolderChange(FolderItem folderItem) {
        // The popup is dismissed even when the same folder is picked again.
        folderPopup.dismiss();
        // The folder shown comes from selectionState.folder, so that field must be set before this
        // is called.
        FolderItem selectedFolder = selectionState.folder;
        // The check uses the folder's name, but the button shows its title, and the two may
        // differ.
        if (TextUtils.equals(selectedFolder.name, folderTitle)) {
            Log.d("ImageSelector", "OnFolderChange: Same folder selected, skip loading.");
        } else {
            this.folderTitle = selectedFolder.name;
            folderButton.setText(selectedFolder.title);

            // The adapter now shares the folder's own list, so later changes to that list appear
            // on the next notify.
            imageAdapter.images = selectedFolder.images;
            imageAdapter.notifyDataSetChanged();
            RecyclerView recyclerView = imageRecyclerView;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener here, so clicks from any other
        // view do nothing.
        if(v == backButton){
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
