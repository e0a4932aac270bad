/*
 * Drives a wallpaper and theme picker screen. It builds trend, category and photo lists from a
 * JSON category list and image settings kept in preferences, fetching the list again in the
 * background when it is missing or its next-call time has passed. It also fills a grid from the
 * "VideoSave" preferences, where each key is looked up as a phone number and each value is loaded
 * as a video path. A gallery pick goes through a 9:16 crop before a preview screen opens. The
 * target phone number lives in contactNumber, is copied into every adapter, and is replaced when a
 * 902 result arrives. onCreate must bind views before any list is built.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.CollapseCategoryAdapter;
import app.adapter.ItemOrderComparator;
import app.adapter.MediaGridAdapter;
import app.adapter.SectionHeaderAdapter;
import app.adapter.TrendVideoAdapter;
import app.ads.AdManager;
import base.BaseActivity;
import app.listeners.WallpaperHeaderScrollRunnable;
import app.listeners.WallpaperNextCallCallback;
import app.listeners.WallpaperProgressShowRunnable;
import app.data.KeyValue;
import fetch.RemoteListLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.util.Util;
import app.listeners2.StringComparator;
import app.listeners2.WallpaperPickImageClickListener;
import app.listeners2.WallpaperBackClickListener;
import app.listeners2.WallpaperHomeClickListener;
import app.listeners2.WallpaperMineClickListener;
import app.listeners2.WallpaperSegmentListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import receivers.ConnectivityReceiver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.calls.NetworkUtils;
import app.calls.StringPair;
import app.calls.VideoStatusPreferences;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.branelia.callscreen.ioscallscreen.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen activity that also receives connectivity changes and app bar offset changes; all list
 * building depends on views bound in onCreate.
 */
@SuppressLint("WrongConstant")
public class WallpaperActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityListener, AppBarLayout.OnOffsetChangedListener {
  /**
   * Segmented type switch whose position changes are handled by WallpaperSegmentListener, attached
   * in onCreate.
   */
  public SegmentedButtonGroup typeButtonGroup;

  /**
   * Video URI read from the "videouri" preference, both in VideoGalleryLoader and after results
   * for request codes 30, 9 and 50.
   */
  public String videoUri;
  /**
   * Assigned by VideoGalleryLoader; onActivityResult reads it, so it is only usable after onCreate
   * has run that loader.
   */
  public VideoStatusPreferences videoPrefs;
  /**
   * Keys of the "VideoSave" preferences, minus those containing "_blur"; VideoAdapter reads it by
   * position, so each refill is followed by setting a new adapter.
   */
  public ArrayList<String> videoKeys = new ArrayList<>();
  /**
   * Category name for each entry of trendNames, filled in loadLocalList.
   */
  public ArrayList<String> trendCategories = new ArrayList<>();
  /**
   * One name per key of the stored JSON list, in key order; this feeds CollapseCategoryAdapter.
   */
  public ArrayList<String> categoryNames = new ArrayList<>();
  /**
   * Pairs the first sorted item of each category with the category name; this feeds
   * CategoryAdapter.
   */
  public ArrayList<KeyValue> categoryFirstItems = new ArrayList<KeyValue>();
  /**
   * Full-size image URLs, kept parallel to thumbUrls, with the same leading null slot.
   */
  public ArrayList<String> imageUrls = new ArrayList<>();
  /**
   * First sorted item of each category, in the same order as categoryNames.
   */
  public ArrayList<String> firstImages = new ArrayList<>();
  public ArrayList<String> thumbUrls = new ArrayList<String>();
  public JSONArray jsonArray = null;
  public JSONObject jsonObject;
  public ArrayList<String> trendNames = new ArrayList<>();
  /**
   * One header per category, holding the category's first index in trendNames; rebuilt on every
   * loadLocalList run.
   */
  public List<SectionHeaderAdapter.SectionHeader> sectionHeaders = new ArrayList<>();
  public Activity activity;
  public CategoryAdapter categoryAdapter;
  public CollapseCategoryAdapter collapseCategoryAdapter;
  public TrendVideoAdapter trendAdapter;
  public MediaGridAdapter mediaGridAdapter;
  public LinearLayout homeContent;
  public LinearLayout mineButton;
  public RecyclerView trendList;
  public RecyclerView allMediaList;
  public ProgressBar progressBar;
  public View expandingView;
  public View collapsingView;
  public RelativeLayout trendLayout;
  public RelativeLayout videoLayout;
  public RelativeLayout photoLayout;
  public LinearLayout backButton;
  public TextView selectImageText;
  public LinearLayout mineLayout;
  public VideoStatusPreferences settingsPrefs;
  public RecyclerView videoCategoryList;
  public LinearLayout collapseLayout;
  public RecyclerView collapseCategoryList;
  /**
   * Registered only when no list is stored yet; onDestroy unregisters it only when it is non-null.
   */
  public ConnectivityReceiver connectivityReceiver = null;
  public ImageView themeImage;
  public TextView currentUseText;
  public RecyclerView currentContList;
  public SectionHeaderAdapter sectionAdapter;
  /**
   * Created during construction, so it is bound to the looper of the thread that builds the
   * activity.
   */
  public Handler handler = new Handler();
  public String savedVideoUri;
  /**
   * Base URL from the "url" preference, passed to the trend and category adapters.
   */
  public String baseUrl = "";

  /**
   * Default target number, passed to every adapter until the launching intent or a 902 result
   * replaces it.
   */
  public String contactNumber = "checkNum";

  /**
   * Loaded in onCreate; hideMineLayout plays it and showMineLayout plays slideUpAnimation.
   */
  public Animation slideDownAnimation;
  public Animation slideUpAnimation;
  /**
   * Bound to the main looper, so runnables posted from onOffsetChanged run on the UI thread.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Grid adapter for the saved videos: one cell per videoKeys entry, showing the key, the matching
   * contact name and a frame of the stored video.
   */
  public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public Activity activity;
    public SharedPreferences shared;
    public int itemWidth;

    public int itemHeight;

    /**
     * Works out a fixed cell size once from the window metrics, so every bind reuses the same
     * dimensions.
     */
    public VideoAdapter(Activity owner) {
      activity = owner;
      shared = activity.getSharedPreferences("VideoSave", MODE_PRIVATE);
      activity.getSharedPreferences("app.VideoStatusPref", MODE_PRIVATE).edit();

      DisplayMetrics displayMetrics = new DisplayMetrics();
      Display display = activity.getWindowManager().getDefaultDisplay();
      display.getMetrics(displayMetrics);
      float density = activity.getResources().getDisplayMetrics().density;
      // Three columns across the screen width minus the side margins
      itemWidth = (int) (displayMetrics.widthPixels - density * 48.0F) / 3;
      // Example: 1080 px wide at density 3 gives (1080 - 144) / 3 = 312 px wide; the height is 312
      // * 750 / 507 = 461 px after integer division.
      itemHeight = itemWidth * 750 / 507;
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated without attaching, because the RecyclerView adds the view itself.
      View itemView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.current_cont_item, parent, false);
      return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
      try {

        // Fixed size applied on each bind, so recycled cells keep the grid dimensions worked out
        // in the constructor.
        holder.parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        Log.i("getStringCont", " vvvxxx : " + videoKeys.get(position));
        String key = videoKeys.get(position);
        Log.i("getStringCont", " Value : " + shared.getString(key, null));
        String path = shared.getString(key, null);

        StringPair stringPair;
        // Looked up on every bind through a ContactsContract query on the calling thread.
        stringPair = lookupContact(key, WallpaperActivity.this);
        String contactName = stringPair.first;

        holder.numberText.setText(key);

        holder.nameText.setText(contactName);

        // Glide decodes the frame at 2000000 microseconds from the stored path as a bitmap for the
        // thumbnail.
        RequestBuilder request = Glide.with(activity).asBitmap().load(path);
        Objects.requireNonNull(request);
        ((RequestBuilder) request.set(VideoDecoder.TARGET_FRAME, 2000000L))
            .apply(NetworkUtils.transparentOptions).into(holder.videoImage);

        // The listener gets both this adapter and the holder, so a click can act on the bound row.
        holder.mainView.setOnClickListener(new WallpaperItemClickListener(this, holder));
      } catch (Exception unused) {
      }
    }

    @Override
    public int getItemCount() {
      // Read live from videoKeys, so the count follows whatever the list holds at layout time.
      return videoKeys.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
      public ImageView videoImage;

      public CardView mainView;
      public RelativeLayout parentLayout;
      public TextView numberText;

      public TextView nameText;

      public VideoViewHolder(View view) {
        super(view);
        videoImage = view.findViewById(R.id.vidImage);
        mainView = view.findViewById(R.id.relMainView);
        parentLayout = view.findViewById(R.id.parentLyt);
        numberText = view.findViewById(R.id.numberTV);
        nameText = view.findViewById(R.id.nameTV);
      }
    }
  }

  /**
   * Does all its work in the constructor. It binds the views, shows the current video's thumbnail,
   * fills videoKeys from "VideoSave", and sets the three-column grid, or hides the header when
   * nothing is saved. Any exception stops the rest silently.
   */
  public class VideoGalleryLoader {
    public final WallpaperActivity owner;

    public VideoGalleryLoader(WallpaperActivity wallpaperActivity) {
      owner = wallpaperActivity;
      try {


        // The owner's videoPrefs is assigned here; onActivityResult later reads it.
        owner.videoPrefs = new VideoStatusPreferences(wallpaperActivity);
        bindViews();
        owner.videoUri = owner.videoPrefs.preferences.getString("videouri", null);
        RequestBuilder request = Glide.with(wallpaperActivity).load(owner.videoUri);
        Objects.requireNonNull(request);
        ((RequestBuilder) request.set(VideoDecoder.TARGET_FRAME, 2000000L))
            .apply(NetworkUtils.transparentOptions).into(owner.themeImage);
        // Clearing first keeps keys from being added twice when the list is rebuilt.
        ArrayList<String> oldKeys = owner.videoKeys;
        if (oldKeys != null) {
          oldKeys.clear();
        }
        // Keys containing "_blur" are skipped here, as the reload in
        // onActivityResult skips those keys.
        Iterator<? extends Map.Entry<String, ?>> it = owner.activity.getSharedPreferences("VideoSave", MODE_PRIVATE).getAll().entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry<String, ?> next = it.next();
          Log.i("D-K-SharedPreferences", " : " + next.getKey() + " : " + next.getValue().toString());
          if (!next.getKey().contains("_blur"))
            owner.videoKeys.add(next.getKey());
        }

        // Three columns, matching the cell width that VideoAdapter works out.
        owner.currentContList.setLayoutManager(new GridLayoutManager(owner.activity, 3));
        ArrayList<String> videoNames = owner.videoKeys;
        // With no saved keys, the header text is hidden and no adapter is attached.
        if (videoNames == null || videoNames.isEmpty()) {
          owner.currentUseText.setVisibility(View.GONE);
        } else {
          owner.currentUseText.setVisibility(View.VISIBLE);
          VideoAdapter videoAdapter = new VideoAdapter(owner);
          owner.currentContList.setAdapter(videoAdapter);
        }

      } catch (Exception unused) {
      }


    }

    /**
     * Must run before themeImage or currentContList is used in the constructor.
     */
    public final void bindViews() {
      owner.currentContList = owner.findViewById(R.id.rcyCurrentCont);
      owner.currentUseText = owner.findViewById(R.id.txtCurrentUse);
      owner.themeImage = owner.findViewById(R.id.imgAllTheme);
    }

  }

  /**
   * Resolves a number through ContactsContract.PhoneLookup and reads only the first matching row.
   * It returns null for a null or blank number or on any exception. When no contact matches, the
   * pair's fields stay unset.
   */
  public StringPair lookupContact(String phoneNumber, Context context) {
    StringPair stringPair = new StringPair();

    ContentResolver contentResolver;

    try {

      if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
        return null;
      }

      contentResolver = context.getContentResolver();
      Uri lookupUri = Uri.withAppendedPath(
          ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
          Uri.encode(phoneNumber));

      String[] projection = new String[]{
          ContactsContract.PhoneLookup.DISPLAY_NAME,
          ContactsContract.PhoneLookup.NUMBER
      };

      // Columns come back in projection order, which is why fixed indices 0 and 1 are used below.
      Cursor cursor = contentResolver.query(lookupUri, projection, null, null, null);


      if (cursor != null) {
        if (cursor.moveToFirst()) {

          int nameIndex = 0;
          int numberIndex = 1;
          String name = cursor.getString(nameIndex);
          String number = cursor.getString(numberIndex);
          Log.i("ContactNumber", " : Form Data " + name);
          stringPair.first = name;
          stringPair.second = number;

        }
        // Closed inside the null check, whether or not a row matched.
        cursor.close();
      }

      return stringPair;
    } catch (Exception e) {
      return null;
    }

  }


  /**
   * Glide requires the disk cache to be cleared off the main thread and the memory cache on it.
   * The disk clear therefore runs on a new thread, while the memory clear runs on the caller,
   * which is asserted to be the main thread.
   */
  public void clearGlideCache() {
    try {
      new Thread() {
        @Override
        public void run() {
          Glide glide = Glide.get(WallpaperActivity.this);
          Objects.requireNonNull(glide);
          if (!Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException(
                "You must call this method on a background thread");
          }
          glide.clearDiskCache();
        }
      }.start();
      Glide glide = Glide.get(WallpaperActivity.this);
      Objects.requireNonNull(glide);
      Util.assertMainThread();
      glide.clearMemory();
    } catch (Exception unused) {
    }
  }

  /**
   * Builds every home list from preferences. It creates numbered image URLs for the photo grid,
   * parses the stored "list" JSON object (each key is a category holding an array of item names),
   * and derives trend sections, category cards and collapsed category names from it. Any failure
   * is printed and leaves later lists unbuilt.
   */
  public void loadLocalList() {
    try {
      int imageCount = settingsPrefs.preferences.getInt("imgCnt", 0);
      String imageBaseUrl = settingsPrefs.preferences.getString("imgUrl", null);
      thumbUrls.clear();
      imageUrls.clear();
      // The leading null entries shift the numbered images so that the first one sits at index 1.
      thumbUrls.add(null);
      imageUrls.add(null);
      for (int i = 0; i < imageCount; i++) {
        // Example: imgCnt 2 and imgUrl "u/" give thumbs [null, "u/thum/1.jpg", "u/thum/2.jpg"] and
        // images [null, "u/1.jpg", "u/2.jpg"].
        String thumbUrl = imageBaseUrl + "thum/" + (i + 1) + ".jpg";
        String imageUrl = imageBaseUrl + (i + 1) + ".jpg";
        thumbUrls.add(thumbUrl);
        imageUrls.add(imageUrl);
      }
      mediaGridAdapter = new MediaGridAdapter(this, thumbUrls, imageUrls, contactNumber);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Items of view type 1 span both columns; all others take one column.
          return mediaGridAdapter.getItemViewType(position) == 1 ? 2 : 1;
        }
      });
      allMediaList.setLayoutManager(gridLayoutManager);
      allMediaList.setAdapter(mediaGridAdapter);
      // With no stored "list", this constructor throws and the catch skips the remaining lists,
      // after the photo grid is already in place.
      jsonObject = new JSONObject(settingsPrefs.preferences.getString("list", null));
      new JSONArray();
      JSONArray names = jsonObject.names();
      sectionHeaders = new ArrayList<>();
      // Parsed a second time from the same string; key names come from jsonObject and arrays from
      // this copy.
      JSONObject obj = new JSONObject(settingsPrefs.preferences.getString("list", "{}"));
      baseUrl = settingsPrefs.preferences.getString("url", null);
      trendNames.clear(); trendCategories.clear(); categoryNames.clear(); categoryFirstItems.clear(); firstImages.clear();
      for (int i = 0; i < names.length(); i++) {
        jsonArray = obj.getJSONArray(names.getString(i));
        ArrayList<String> categoryItems = new ArrayList<>();
        for (int j = 0; j < jsonArray.length(); j++) {

          // Only the first category gets the extra "IOSDefault.jpg" entry, added before the sort
          // so its final place depends on StringComparator.
          if (i == 0 && j == 0) {
            categoryItems.add("IOSDefault.jpg");
          }
          categoryItems.add(jsonArray.getString(j));
        }
        Collections.sort(categoryItems, StringComparator.INSTANCE);

        // Up to four names per category go into trendNames and trendCategories, so the two lists stay
        // index-aligned; the category's header points at its first one.
        int first = trendNames.size();
        for (int j = 0; j < Math.min(4, categoryItems.size()); j++) {
          Log.d("dfasfgsaf", "settabdata: " + categoryItems.get(j));
          trendNames.add(categoryItems.get(j));
          trendCategories.add(names.getString(i));
        }

        sectionHeaders.add(new SectionHeaderAdapter.SectionHeader(first, names.getString(i)));
        categoryNames.add(names.getString(i));

        // Takes the first element after sorting; an empty category array throws here and ends the
        // build in the catch.
        categoryFirstItems.add(new KeyValue(categoryItems.get(0), names.getString(i)));
        firstImages.add(categoryItems.get(0));


      }

      // Trend adapter built from the aligned name and category lists plus the base URL and current
      // number.
      trendAdapter = new TrendVideoAdapter(activity, trendNames, trendCategories, baseUrl, trendLayout, contactNumber);

      SectionHeaderAdapter.SectionHeader[] sections = new SectionHeaderAdapter.SectionHeader[sectionHeaders.size()];
      SectionHeaderAdapter adapter = new SectionHeaderAdapter(activity, R.layout.section_header, R.id.tvItem, trendList, trendAdapter, contactNumber);
      sectionAdapter = adapter;
      SectionHeaderAdapter.SectionHeader[] sortedSections = sectionHeaders.toArray(sections);
      // Cleared before re-adding, so a rebuild does not keep headers from an earlier run.
      adapter.headers.clear();
      // Headers are ordered by ItemOrderComparator before positions are assigned, so the offset
      // grows in that order.
      Arrays.sort(sortedSections, new ItemOrderComparator(adapter));
      // Each header shifts the following items by one position
      int offset = 0;
      for (int k = 0; k < sortedSections.length; k++) {
        SectionHeaderAdapter.SectionHeader section = sortedSections[k];
        // Example: headers at indexes 0 and 4 land at positions 0 and 5, since one header precedes
        // the second.
        int sectionedPosition = section.position = section.index + offset;
        adapter.headers.append(sectionedPosition, section);
        offset++;
      }
      // Refreshes the wrapper after its header map changes, before it is attached to trendList.
      adapter.notifyDataSetChanged();

      trendList.setAdapter(sectionAdapter);
      categoryAdapter = new CategoryAdapter(activity, categoryFirstItems, baseUrl, contactNumber);
      videoCategoryList.setAdapter(categoryAdapter);
      collapseCategoryAdapter = new CollapseCategoryAdapter(activity, categoryNames, contactNumber);
      collapseCategoryList.setAdapter(collapseCategoryAdapter);


    } catch (Exception e) {
      e.printStackTrace();
    }


  }

  /**
   * Opens an image picker under request code 40, which onActivityResult handles.
   */
  public void imagebtn(View view) {
    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
    galleryIntent.setType("image/*");
    startActivityForResult(galleryIntent, 40);
  }

  /**
   * Slides the mine panel in and hides the home content and category strip beneath it;
   * hideMineLayout reverses each step.
   */
  public void showMineLayout(View view) {
    try {
      mineLayout.startAnimation(slideUpAnimation);
      mineLayout.setVisibility(View.VISIBLE);
      videoCategoryList.setVisibility(View.INVISIBLE);
      homeContent.setVisibility(View.INVISIBLE);
    } catch (Exception e) {
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // A 902 result with a number copies it into the four adapters so they share one target. If any
    // adapter is still null, the exception returns before the other branches run.
    if (resultCode == 902) {
      try {
        if (intent.getStringExtra("ContactNumber") != null) {

          contactNumber = intent.getStringExtra("ContactNumber");
          trendAdapter.contactNumber = contactNumber;
          mediaGridAdapter.checkFrom = contactNumber;
          collapseCategoryAdapter.contactNumber = contactNumber;
          categoryAdapter.contactNumber = contactNumber;

          hideMineLayout();
        }

      } catch (Exception ignored) {
        return;
      }
    }

    // Refreshes the trend and photo grids only when both adapters exist.
    if ((resultCode == 139 || resultCode == RESULT_OK || requestCode == 50) && trendAdapter != null && mediaGridAdapter != null) {
      trendAdapter.notifyDataSetChanged();
      mediaGridAdapter.notifyDataSetChanged();
    }
    // Rebuilds the saved-video grid and loads the theme image from the "videoThumb" preference
    // instead of a video frame.
    if (requestCode == 30 || requestCode == 9 || requestCode == 50) {
      try {
        videoUri = videoPrefs.preferences.getString("videouri", null);
        RequestBuilder request = Glide.with(this).load(videoPrefs.preferences.getString("videoThumb", null));
        request.apply(NetworkUtils.transparentOptions).into(themeImage);
        ArrayList<String> oldKeys = this.videoKeys;
        if (oldKeys != null) {
          oldKeys.clear();
        }

        for (Map.Entry<String, ?> next : activity.getSharedPreferences("VideoSave", MODE_PRIVATE).getAll().entrySet()) {
          if (!next.getKey().contains("_blur")) {
            this.videoKeys.add(next.getKey());
          }
        }

        if (this.videoKeys != null) {
          // A fresh adapter replaces the old one, picking up the refilled keys and current screen
          // size.
          VideoAdapter videoAdapter = new VideoAdapter(this);
          currentContList.setAdapter(videoAdapter);
        }

      } catch (Exception e) {
        Log.e("mylog", "onActivityResult: " + e.getMessage());
      }
    }

    if (requestCode == 40 && resultCode == RESULT_OK) {

      // Reads the file path column only to check that the pick resolves to a file; the crop below
      // uses the content URI itself.
      String[] projection = {"_data"};

      Cursor cursor = getContentResolver()
          .query(intent.getData(), projection, null, null, null);

      if (cursor != null) {
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(projection[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();
        if (picturePath != null) {
          // Sets this activity's own result for its caller before the crop starts.
          setResult(RESULT_OK);

          try {
            CropImage.ActivityBuilder activityBuilder = CropImage.activity(intent.getData());
            // Crop frame fixed at 9:16 with guidelines shown.
            activityBuilder.setAspectRatio(9, 16);
            CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
            activityBuilder.options.guidelines = guidelines;
            // The crop output goes to a new temp file in the app's private directory named by
            // R.string.app_dir; a failure to create it prints the error and starts no crop.
            Uri fromFile = Uri.fromFile(File.createTempFile("fromGallery", ".jpg", new ContextWrapper(this)
                .getDir(getResources()
                    .getString(R.string.app_dir), MODE_PRIVATE)));
            CropImageOptions cropImageOptions = activityBuilder.options;
            cropImageOptions.outputUri = fromFile;
            cropImageOptions.validate();
            // Request code 203, handled further down in this method.
            startActivityForResult(activityBuilder.getIntent(this), 203);
          } catch (IOException e) {
            e.printStackTrace();
          }
        } else {
          setResult(RESULT_CANCELED);
          Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
        }
      } else {
        setResult(RESULT_CANCELED);
        Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
      }
    }
    // A successful crop sets the "result" flag and "listData" in settings, then opens the preview
    // with the cropped file and finishes this screen; the error code leads to nothing further.
    if (requestCode == 203) {
      CropImageView.CropResult cropResult = CropImage.getActivityResult(intent);
      if (resultCode == RESULT_OK) {
        Uri croppedUri = cropResult.uri;
        Log.i("uriCropVVV", " 1 : " + croppedUri.getPath());
        VideoStatusPreferences resultPrefs = this.settingsPrefs;
        resultPrefs.editor.putBoolean("result", true);
        resultPrefs.editor.commit();
        VideoStatusPreferences listPrefs = this.settingsPrefs;
        listPrefs.editor.putString("listData", "nothing");
        listPrefs.editor.commit();

        String croppedPath = croppedUri.getPath();
        // Example: a path ending "/fromGallery42.jpg" gives fileName "fromGallery42.jpg" and title
        // "fromGallery42".
        String fileName = croppedPath.substring(croppedPath.lastIndexOf('/') + 1);
        String title = fileName.substring(0, fileName.lastIndexOf('.'));
        Intent previewIntent = new Intent(activity, PreviewSetActivity.class);
        previewIntent.putExtra("title", title);
        previewIntent.putExtra("path", croppedUri.getPath());
        previewIntent.putExtra("thumb", croppedUri.getPath());
        previewIntent.putExtra("ContactNumber", contactNumber);
        previewIntent.putExtra("ext", ".jpg");
        startActivity(previewIntent);
        finish();
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        Objects.requireNonNull(cropResult);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // While the mine panel is showing, back only closes it; otherwise the press goes to
    // backPressedDispatcher.
    if (mineLayout.getVisibility() == View.VISIBLE) {
      hideMineLayout();
    } else {
      backPressedDispatcher.onBackPressed();
    }
  }

  /**
   * Pattern used to parse the "videoNextCallDt" preference, read with the default locale.
   */
  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_wallpaper);

    // The banner area shows and loads only when a network is connected at creation.
    if (NetworkUtils.isNetworkConnected(this)) {
      findViewById(R.id.rlNativeBanner).setVisibility(View.VISIBLE);
      AdManager.getInstance(this).loadNativeBannerAd((ViewGroup) findViewById(R.id.native_banner_container), (TextView) findViewById(R.id.txtNoSpace), AdManager.admobNativeBannerId, AdManager.fbNativeBannerId);
    } else {
      findViewById(R.id.rlNativeBanner).setVisibility(View.GONE);
    }

    activity = this;

    settingsPrefs = new VideoStatusPreferences(this);

    // "GlideCache" defaults to true, so on first run the caches are cleared and the next-call date
    // is removed, which forces a fetch. The flag is then stored as false, so this runs once.
    if (settingsPrefs.preferences.getBoolean("GlideCache", true)) {
      clearGlideCache();
      VideoStatusPreferences callDatePrefs = settingsPrefs;
      callDatePrefs.editor.putString("videoNextCallDt", null);
      callDatePrefs.editor.commit();
      VideoStatusPreferences cachePrefs = settingsPrefs;
      cachePrefs.editor.putBoolean("GlideCache", false);
      cachePrefs.editor.commit();
    }

    TextView textView = findViewById(R.id.my_header_text);

    trendLayout = findViewById(R.id.reltrendmain);
    trendList = findViewById(R.id.rcvtrend);
    allMediaList = findViewById(R.id.rv_photoList);

    mineLayout = findViewById(R.id.loutMineLayout);
    mineButton = findViewById(R.id.loutMine);
    progressBar = findViewById(R.id.progressBar1);
    expandingView = findViewById(R.id.expandingView);
    collapsingView = findViewById(R.id.collapsingView);

    homeContent = findViewById(R.id.loutHomeContent);
    collapseLayout = findViewById(R.id.loutCollaps);
    selectImageText = findViewById(R.id.txtSelectImage);
    typeButtonGroup = findViewById(R.id.buttonGroup_type);
    videoLayout = findViewById(R.id.rl_video);
    photoLayout = findViewById(R.id.rl_photo);
    slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.action_down);
    slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.action_up);
    backButton = findViewById(R.id.ivBack);

    ((TextView) findViewById(R.id.allHeaderText)).setTypeface(Typeface.createFromAsset(
        activity.getAssets(),
        "Roboto-Medium.ttf"
    ));



    backButton.setOnClickListener(new WallpaperHomeClickListener(this));


    mineButton.setOnClickListener(new WallpaperMineClickListener(this));

    selectImageText.setOnClickListener(new WallpaperPickImageClickListener(this));

    AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
    appBarLayout.addOnOffsetChangedListener(this);

    trendList.setLayoutManager(new GridLayoutManager(activity, 2));
    trendList.setVisibility(View.VISIBLE);

    videoCategoryList = findViewById(R.id.rcvVideoCategory);
    collapseCategoryList = findViewById(R.id.rcvCollapseCategory);
    videoCategoryList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    collapseCategoryList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));


    findViewById(R.id.loutBack).setOnClickListener(new WallpaperBackClickListener(this));

    // An intent number overrides the default before any adapter is built with it.
    if (activity.getIntent().getStringExtra("ContactNumber") != null) {

      contactNumber = activity.getIntent().getStringExtra("ContactNumber");

    }


    typeButtonGroup.setOnPositionChangedListener(new WallpaperSegmentListener(this));
    if (!NetworkUtils.isNetworkConnected(this)) {

      NetworkUtils.showNoNetworkDialog(this);
    }

    // With no stored list, nothing loads yet and a receiver waits for connectivity. Online with a
    // list, the app fetches when no next-call date is stored or the current time is past it, and
    // otherwise loads locally. Offline, it loads locally. An unparseable date loads neither.
    if (settingsPrefs.preferences.getString("list", null) == null) {
      connectivityReceiver = new ConnectivityReceiver(this);
      activity.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    } else if (NetworkUtils.isNetworkConnected(activity)) {
      String videoNextCallEx = settingsPrefs.preferences.getString("videoNextCallDt", null);

      if (videoNextCallEx != null) {
        try {


          Date date = new Date(System.currentTimeMillis());
          if (date.compareTo(dateFormat.parse(videoNextCallEx)) > 0) {
            fetchRemoteList();
          } else {
            loadLocalList();
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }
      } else {
        fetchRemoteList();
      }
    } else {
      loadLocalList();
    }


    // Once "alvideo" is set, the stored URI is reused; otherwise the bundled raw video URI becomes
    // the default and is saved with the flag.
    if (settingsPrefs.preferences.getBoolean("alvideo", false)) {
      this.savedVideoUri = settingsPrefs.preferences.getString("videouri", null);
    }
    if (this.savedVideoUri == null) {
      String defaultVideoUri = "android.resource://" + activity.getPackageName() + "/" + R.raw.a5;
      this.savedVideoUri = defaultVideoUri;
      VideoStatusPreferences uriPrefs = this.settingsPrefs;
      uriPrefs.editor.putString("videouri", defaultVideoUri);
      uriPrefs.editor.commit();
      VideoStatusPreferences flagPrefs = this.settingsPrefs;
      flagPrefs.editor.putBoolean("alvideo", true);
      flagPrefs.editor.commit();
    }

    // Runs last, after the default "videouri" is stored, so the theme thumbnail has a source on
    // first launch.
    new VideoGalleryLoader(this);
  }

  @Override
  public void onNetworkConnectionChanged(boolean isConnected) {
    // With no stored list yet, a connection fetches it.
    if (isConnected && settingsPrefs.preferences.getString("list", null) == null) {
      fetchRemoteList();
    }
  }

  /**
   * Shows progress on the UI thread, then runs RemoteListLoader on the io scheduler. The result
   * reaches WallpaperNextCallCallback on the main thread, and both stages share the same reference
   * and flag holders.
   */
  public void fetchRemoteList() {
    AtomicReference fetchedList = new AtomicReference<>(null);
    AtomicBoolean listChanged = new AtomicBoolean(false);
    runOnUiThread(new WallpaperProgressShowRunnable(this));
    listChanged.set(false);
    Observable.just("")
        .map(new RemoteListLoader(this, fetchedList, listChanged))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WallpaperNextCallCallback(this, fetchedList, listChanged));
  }

  /**
   * Hides the view with GONE after a 250 ms fade, so it stops taking layout space.
   */
  public final void fadeOut(final View view) {
    view.animate().alpha(0.0f).setDuration(250).setListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            view.setVisibility(View.GONE);
          }
        });
  }

  /**
   * Slides the mine panel out and restores the home content and category strip.
   */
  public void hideMineLayout() {
    try {
      mineLayout.startAnimation(slideDownAnimation);
      mineLayout.setVisibility(View.INVISIBLE);
      videoCategoryList.setVisibility(View.VISIBLE);
      homeContent.setVisibility(View.VISIBLE);
    } catch (Exception e) {
    }
  }

  /**
   * Makes the view visible before animating alpha, since a view left GONE by fadeOut would not
   * show the fade. Setting a new listener also replaces fadeOut's, so a fade-in started
   * mid-fade-out does not end hidden.
   */
  public final void fadeIn(final View view) {
    view.setVisibility(View.VISIBLE);
    view.animate().alpha(1f).setDuration(200).setListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
          }
        });
  }


  /**
   * Click handler that closes the mine panel.
   */
  public void onHomeButtonClicked(View view) {
    hideMineLayout();
  }

  /**
   * Click handler that routes through onBackPressed, so an open mine panel closes first.
   */
  public void onBackClicked(View view) {
    onBackPressed();
  }

  @Override
  public void onDestroy() {
    // Unregisters only when onCreate registered the receiver, which happens only when no list was
    // stored.
    super.onDestroy();
    if (this.connectivityReceiver != null) {
      activity.unregisterReceiver(this.connectivityReceiver);
    }
  }

  @Override
  public void onPause() {
    handler.removeCallbacks(null);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

  }


  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    this.mainHandler.post(new WallpaperHeaderScrollRunnable(this, appBarLayout, offset));
  }

}
