/*
 * Previews an incoming-call theme built from an image or video and saves it either as the global
 * theme or for chosen phone numbers. onCreate reads the intent extras and looks in the app's
 * private directory for a file named title plus extension. If it finds one, it plays that file at
 * once; otherwise loadRemoteVideo runs PreviewDownloadTask off the main thread and plays the file
 * when it completes. Saving writes keys to VideoStatusPreferences for the global theme, or
 * number-to-path entries to the "VideoSave" preferences, often through a result returned for
 * request code 101. An optional torch blink runs on a shared Handler, and the player is released
 * on pause, back and destroy and resumed through a posted runnable.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import runnables.BlurRunnable;
import runnables.ResumeRunnable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;
import com.ncorti.slidetoact.SlideToActView;

import io.reactivex.Observer;

import dismissal.DismissRunnable;

import io.reactivex.disposables.Disposable;

import base.BaseActivity;

import app.calls.DefaultDialerHelper;
import app.calls.NetworkUtils;
import app.calls.PreferenceHolder;
import app.calls.VideoStatusPreferences;

import imaging.BlurUtils;

import app.listeners.SlideEndListener;
import app.listeners.TorchBlinker;

import app.listeners2.DefaultDialerRequestListener;
import app.listeners2.FinishOnDismissListener;
import app.listeners2.PreviewSetForAllClickListener;
import app.listeners2.PreviewSetAcceptClickListener;
import app.listeners2.PreviewSetBlurClickListener;
import app.listeners2.PreviewSetReportClickListener;
import app.listeners2.PreviewSetAllContactsListener;
import app.listeners2.PreviewSetIndividualListener;
import app.listeners2.PreviewSetSlideToggleClickListener;
import app.listeners2.PreviewSetDeclineClickListener;
import app.listeners2.ReportIssueMenuListener;

import app.media.PreviewDownloadTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

/**
 * Keeps its state in fields that its callbacks share: onCreate fills them from the intent and
 * preferences, loadRemoteVideo and the click handlers read them, and several helper listeners and
 * runnables are built with this activity as their argument.
 */
@SuppressLint("WrongConstant")
public class PreviewSetActivity extends BaseActivity {

    /**
     * The body is empty, so a click routed here does nothing; onCreate gives the accept and
     * decline views their own listeners.
     */
    public static void onAcceptPreviewClick(View view) {}

    public static void onDeclinePreviewClick(View view) {}

    public static final int NO_FLAGS = 0;
    /**
     * Path or URI of the media being shown. It stays null until a local copy, a cropped image or a
     * finished download sets it, and onBackPressed deletes the downloaded file only while it is
     * still null.
     */
    public String videoUri;
    public String fontName = "Roboto-Medium.ttf";
    public boolean flashEnabled;
    public Handler handler;
    public Runnable torchRunnable;
    public boolean flashStarted;
    public boolean torchStopped ;
    public Camera camera;
    /**
     * Either the matching file found under appDir or a raw resource URI for the bundled default;
     * it is copied into videoUri only when no download is needed.
     */
    public String previewPath = "";
    public boolean blurEnabled;
    public File blurFile;
    public String title;
    public String imagePath;
    public String thumbPath;
    public String extension;
    /**
     * Picks the blur route in onBlurClick: false lets the player redraw its thumbnail, true
     * redraws themeBackground.
     */
    public boolean isCustom;
    public int videoIndex;
    public LinearLayout progressLayout;
    public TextView loadingProcessText;
    public ImageView thumbView;
    public ProgressBar progressBar;
    public ImageView themeBackground;
    public ImageView declineButton;
    public ImageView acceptButton;
    public LinearLayout buttonLayout;
    public LinearLayout bottomLayout;
    public LinearLayout backLayout;
    public AppCompatButton setForAllButton;
    public AppCompatButton blurButton;
    public SlideToActView slideToAnswer;
    public Context context;
    public PurePlayerView videoView;
    public RelativeLayout videoLayout;
    public RelativeLayout incomingLayout;
    /**
     * Boxed value read from the "result" preference; it is unboxed wherever it is tested.
     */
    public Boolean themeApplied;
    public String listData;
    /**
     * The value "checkNum" means no single contact is targeted; any other value makes the save
     * button write straight under this number.
     */
    public String contactNumber;
    public VideoStatusPreferences prefs;
    /**
     * Cleared in onCreate when a local copy or the bundled default is found, which skips
     * loadRemoteVideo.
     */
    public Boolean needsDownload = true;
    /**
     * onComplete treats only exactly 100 as a finished download; any other value deletes the file
     * and shows the connection alert.
     */
    public int progressValue = 0;
    public Boolean controlsVisible = true;
    /**
     * Compared with the incoming request code in onActivityResult to recognise the
     * contact-selection result.
     */
    public int requestCode = 101;
    public LinearLayout reportButton;
    public Animation slideRightAnimation;
    public Animation slideDownAnimation;
    /**
     * Built as title plus extension, for example "Ocean" + ".mp4" gives "Ocean.mp4". It is the
     * name searched for in appDir and the name deleted after a failed download.
     */
    public String fileName;
    public File appDir;
    public List<File> mediaFiles;
    /**
     * First id from CameraManager.getCameraIdList; stays null when the list is empty or the lookup
     * throws.
     */
    public String cameraId;
    public CameraManager cameraManager;

    /**
     * Writes the global theme keys one at a time, each followed by its own commit. An exception
     * part-way leaves the earlier keys stored and is only printed.
     */
    public void saveVideoTheme() {
        try {
            Log.i("video : ", " : VideoUri..V1");
            // saveBlurredImage returns videoUri unchanged when blur is off; otherwise it writes a
            // blurred copy, for example Ocean.jpg becomes Ocean_blur.jpg in appDir, and that path
            // is stored.
            prefs.editor.putString("videouri", saveBlurredImage(new File(appDir, fileName.replace(".jpg", "_blur.jpg")).getAbsolutePath()));
            prefs.editor.commit();
            prefs.editor.putBoolean("alvideo", true);
            prefs.editor.commit();
            prefs.editor.putBoolean("isBlur", blurEnabled);
            prefs.editor.commit();
            prefs.editor.putBoolean("isColor", false);
            prefs.editor.commit();
            setResult(RESULT_OK);
            prefs.editor.putString("videoThumb", thumbPath);
            prefs.editor.commit();
            prefs.editor.putBoolean("doneClick", true);
            prefs.editor.commit();
            prefs.editor.putString("bgThemePath", thumbPath);
            prefs.editor.commit();
            prefs.editor.putBoolean("boolTheme", false);
            prefs.editor.commit();
            setForAllButton.setText(getResources().getString(R.string.Current_Theme));
            // Only the ".jpg" extension counts as an image for the toast; every other extension is
            // reported as a video.
            if (extension.equals(".jpg")) {
                Toast.makeText(this, "Image is set Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Video is set Successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one Animation and starts it on both call buttons, so they bounce in step. This happens
     * only while the "CheckGIF" preference is true, which is also its value when the key is
     * missing.
     */
    public void playBounceAnimation() {
        Animation bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_jump);
        // Damping 0.2 and frequency 20 give a quick overshoot that settles; see
        // DampedCosineInterpolator for traced values.
        bounceAnimation.setInterpolator(new DampedCosineInterpolator(0.2, 20.0));
        if (prefs.preferences.getBoolean("CheckGIF", true)) {
            acceptButton.startAnimation(bounceAnimation);
            declineButton.startAnimation(bounceAnimation);
        }
    }

    /**
     * Hides the back and bottom controls and shows the progress views before the download starts;
     * onComplete shows the controls again only on success.
     */
    public void loadRemoteVideo() {
        bottomLayout.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // PreviewDownloadTask runs on the io scheduler, and the callbacks are observed on the main thread, so
        // views can be changed in onComplete.
        Observable.just("").map(new PreviewDownloadTask(PreviewSetActivity.this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable th) {
                // A failed download can leave a partial file, so it is deleted before the shared
                // completion handling runs.
                File file = new File(appDir, fileName);
                if (file.exists()) {
                    file.delete();
                }
                // With the file gone, onComplete shows the error alert unless progressValue
                // already reads 100.
                onComplete();
            }

            @Override 
            @SuppressLint("ResourceType")
            public void onComplete() {
                try {
                    progressBar.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    thumbView.setVisibility(View.GONE);
                    // Gives the same path as new File(appDir, fileName), because fileName is title
                    // plus extension.
                    videoUri = appDir.getAbsolutePath() + "/" + title + extension;
                    Log.i("NetworkCheck", " : getProgressUpdateValue : " + progressValue);
                    if (progressValue == 100) {
                        Log.i("RootFile", " : Cancel : VideoUri " + videoUri);
                        videoView.setVideoUrl(videoUri, blurEnabled);
                        videoView.preparePlayer(true);
                        videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        startTorchBlink();
                        playBounceAnimation();
                        // The controls were hidden when loadRemoteVideo started, so both are
                        // normally GONE here and slide back in.
                        if (backLayout.getVisibility() == View.GONE && bottomLayout.getVisibility() == View.GONE) {
                            backLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            backLayout.startAnimation(slideRightAnimation);
                            bottomLayout.startAnimation(slideDownAnimation);
                            controlsVisible = true;
                            return;
                        }
                        return;
                    }
                    File file = new File(appDir, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    // The alert's only button calls onBackPressed, which also stops the torch,
                    // finishes the activity and releases the player.
                    new AlertDialog.Builder(PreviewSetActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(getResources().getString(R.string.please_check_your_internet_connection)).setPositiveButton(getResources().getString(R.string.ok_alert), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onBackPressed();
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override 
            public void onSubscribe(Disposable subscription) {
            }
            

            @Override
            public void onNext(Object obj) {
                // The emitted value is cast but never read; completion and error drive the UI.
                String str = (String) obj;
            }
        });
    }

    /**
     * Builds a fresh TorchBlinker each time and keeps it in torchRunnable so stopTorch can remove
     * it. It is posted with no delay only when the "flash" preference is on.
     */
    public void startTorchBlink() {
        try {
            Log.i("PIECheck", " : PIE true");
            torchRunnable = new TorchBlinker(this);
            if (flashEnabled) {
                handler.postDelayed(torchRunnable, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips blurEnabled and relabels the button first; saveBlurredImage and later redraws read the
     * new value.
     */
    public void onBlurClick(View view) {
        blurEnabled = !blurEnabled;
        blurButton.setText(blurEnabled ? "Unblur" : "Blur");
        if (!isCustom) {
            videoView.loadThumbnail(blurEnabled, this);
        } else if (blurEnabled) {
            // A custom theme with blur on is blurred on a new background thread, keeping decoding
            // off the main thread.
            new Thread(new BlurRunnable(this, 3)).start();
        } else {
            // Turning blur off reloads the original media from videoUri, with a 1% size thumbnail
            // shown first, into the background image.
            Glide.with(themeBackground.getContext()).load(videoUri).thumbnail(0.01f).centerCrop().into(themeBackground);
        }
    }

    /**
     * Has three outcomes. With a specific contactNumber it saves straight under that number;
     * otherwise it opens the contact chooser unless this thumbnail is already the applied theme,
     * in which case it only reports that.
     */
    public void onSetForAllClick(View view) {
        try {
            String absolutePath;
            // A null contactNumber throws here and lands in the catch, so nothing is saved.
            if (!contactNumber.equals("checkNum")) {
                setForAllButton.setText(getResources().getString(R.string.Apply));
                absolutePath = new File(appDir, fileName.replace(".jpg", "_blur.jpg")).getAbsolutePath();
                String savedPath = saveBlurredImage(absolutePath);
                SharedPreferences.Editor editor = getSharedPreferences("VideoSave", MODE_PRIVATE).edit();
                editor.putString(contactNumber, savedPath);
                // apply queues the write and commit then writes synchronously; the same entry is
                // stored either way.
                editor.apply();
                editor.commit();
                if (extension.equals(".jpg")) {
                    Toast.makeText(this, "Image is set Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Video is set Successfully", Toast.LENGTH_SHORT).show();
                }
                SharedPreferences sharedPreferences = getSharedPreferences("VideoSave", MODE_PRIVATE);
                Log.i("getStringCont", " ContactNumber : " + contactNumber);
                Log.i("getStringCont", " Valuevvvvv : " + sharedPreferences.getString(contactNumber, null));
                for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
                    Log.i("D-K-SharedPreferences", " : " + entry.getKey() + " : " + entry.getValue().toString());
                }

                SweetAlertDialog successDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
                successDialog.setTitleText("Color Theme!");
                successDialog.setContentText("Your Theme Set Successfully!");
                successDialog.show();
                // DismissRunnable receives the dialog and is posted after one second; the dismiss
                // listener set below receives this activity.
                new Handler().postDelayed(new DismissRunnable(successDialog, 5), 1000);
                successDialog.setOnDismissListener(new FinishOnDismissListener(this));
            } else if (!themeApplied || !listData.equals(thumbPath)) {
                showContactChooser();
            } else {
                setForAllButton.setText(getResources().getString(R.string.Current_Theme));
                Toast.makeText(context, "Current Applied Theme", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the back and bottom controls. A tap is ignored unless both layouts are fully VISIBLE
     * before hiding, or both GONE before showing, so a mismatched state leaves controlsVisible
     * unchanged.
     */
    public void onSlideToggleClick(View view) {
        Boolean visible;
        if (controlsVisible) {
            if (backLayout.getVisibility() != View.VISIBLE || bottomLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            // The layouts go GONE at once; the translate animations only draw them leaving the
            // screen.
            backLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            LinearLayout linearLayout = bottomLayout;
            // Arguments are fromX, toX, fromY, toY relative to the parent, so the bottom bar moves
            // down 5.2 parent heights over 800 ms.
            TranslateAnimation hideBottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 5.2f);
            hideBottomAnimation.setDuration(800L);
            hideBottomAnimation.setInterpolator(new AccelerateInterpolator());
            linearLayout.startAnimation(hideBottomAnimation);
            LinearLayout linearLayout2 = backLayout;
            // Moves the back control one parent width to the left; only this animation carries the
            // SlideEndListener.
            TranslateAnimation hideBackAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            hideBackAnimation.setDuration(800L);
            hideBackAnimation.setInterpolator(new AccelerateInterpolator());
            hideBackAnimation.setAnimationListener(new SlideEndListener(this));
            linearLayout2.startAnimation(hideBackAnimation);
            visible = false;
        } else if (backLayout.getVisibility() != View.GONE || bottomLayout.getVisibility() != View.GONE) {
            return;
        } else {
            backLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            backLayout.startAnimation(slideRightAnimation);
            bottomLayout.startAnimation(slideDownAnimation);
            visible = true;
        }
        controlsVisible = visible;
    }

    /**
     * Handles two separate results. A successful result for requestCode 101 saves either for
     * everyone or for the returned numbers, then finishes. On API 28 and later, request code 320
     * rechecks the default-dialer status and sets "inCall".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            SharedPreferences.Editor editor = getSharedPreferences("VideoSave", MODE_PRIVATE).edit();
            // Bundle.getBoolean returns false when "CheckAllSelect" is missing, which takes the
            // per-number branch.
            Boolean allSelected = data.getExtras().getBoolean("CheckAllSelect");
            Log.i("AllCheck", " AllDone : " + allSelected);
            if (allSelected) {
                // Choosing all contacts first clears every per-number entry in "VideoSave", so
                // only the global theme written by saveVideoTheme applies.
                editor.clear();
                editor.commit();
                saveVideoTheme();
                prefs.editor.putBoolean("checkAllConService", true);
                prefs.editor.commit();
                finish();
            } else {
                ArrayList<String> selectedNumbers = (ArrayList) data.getSerializableExtra("Data_V");
                // The saved path is computed once before the loop, so every selected number maps
                // to the same file and a blurred copy is written only once.
                String value = saveBlurredImage(new File(appDir, fileName.replace(".jpg", "_blur.jpg")).getAbsolutePath());
                Log.i("CheckContact", " : VideoUri " + videoUri);
                // A null list writes nothing, leaves the result unset and keeps the activity open.
                if (selectedNumbers != null) {
                    for (int i = 0; i < selectedNumbers.size(); i++) {
                        Log.i("GetNumber", " : " + selectedNumbers.get(i));
                        editor.putString(selectedNumbers.get(i), value);
                        editor.apply();
                        editor.commit();
                    }
                    setResult(RESULT_OK);
                    if (extension.equals(".jpg")) {
                        Toast.makeText(this, "Image is set Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Video is set Successfully", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The prompt appears only when the earlier attempt is not marked as failed and the app
            // is still not the default dialer. The dialog cannot be cancelled, so the user must
            // press its button.
            if (requestCode == 320 && !PreferenceHolder.getInstance().preferences.getBoolean("default_dailer_failed", false) && !DefaultDialerHelper.isDefaultDialer(this)) {
                Log.i("Default_Dialog_oN", " : True");
                prefs.editor.putBoolean("inCall", false);
                prefs.editor.commit();
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.yourConfirmDialog);
                builder.setMessage(R.string.allow_default);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.set_default, new DefaultDialerRequestListener(this));
                builder.show();
            }
            // Calls isDefaultDialer again rather than reusing the first answer; a positive check
            // records "inCall" as true.
            if (requestCode == 320 && DefaultDialerHelper.isDefaultDialer(this)) {
                Log.i("Default_Dialog_oN", " vvvvv : False");
                prefs.editor.putBoolean("inCall", true);
                prefs.editor.commit();
            }
        }
    }

    /**
     * Reports RESULT_OK whatever happened, then cleans up before finishing.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        backPressedDispatcher.onBackPressed();
        Log.i("getProgressUpdateValue", " Set : " + progressValue);
        // A null videoUri means nothing was ever played, so any file left under fileName is
        // treated as an unfinished download and deleted.
        if (videoUri == null) {
            File file = new File(appDir, fileName);
            if (file.exists()) {
                file.delete();
            }
        }
        stopTorch();
        finish();
        videoView.releasePlayer(true);
    }

    /**
     * Returns 1 − e^(−t/damping)·cos(frequency·t). With damping 0.2 and frequency 20: t=0 gives 0;
     * t=0.1 gives 1 + 0.607·0.416 ≈ 1.25, an overshoot; t=1 gives about 0.997, so it settles near
     * 1.
     */
    public class DampedCosineInterpolator implements Interpolator {
        /**
         * These defaults are always replaced by the constructor arguments.
         */
        public double damping = 1.0;
        public double frequency = 10.0;

        public DampedCosineInterpolator(double damping, double frequency) {
            this.damping = damping;
            this.frequency = frequency;
        }

        @Override
        public float getInterpolation(float input) {
            // The constant is e; a larger damping makes the oscillation fade more slowly.
            return (float) (1.0 + (-1.0 * Math.pow(2.718281828459045, -input / this.damping) * Math.cos(frequency * input)));
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview_set);
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        // XOR toggles the two flags: each is set if it was clear, and cleared if it was already
        // set.
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility ^ View.SYSTEM_UI_FLAG_LAYOUT_STABLE ^ View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        prefs = new VideoStatusPreferences(this);
        // Must run before the typeface and Glide calls below, because it binds the views and
        // assigns the context field they use.
        bindViews();
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontName);
        setForAllButton.setTypeface(typeface);
        // One try covers the rest of setup, so an exception, for example from a missing
        // "ContactNumber" extra, skips every later step, including the click listeners.
        try {
            title = getIntent().getStringExtra("title");
            imagePath = getIntent().getStringExtra("path");
            thumbPath = getIntent().getStringExtra("thumb");
            extension = getIntent().getStringExtra("ext");
            isCustom = getIntent().getBooleanExtra("custom", false);
            videoIndex = getIntent().getIntExtra("videoIndex", 0);
            Log.d("dsfgsebtrt", " : Title : " + title);
            Log.d("dsfgsebtrt", " : Path : " + imagePath);
            Log.d("dsfgsebtrt", " : Thumb : " + thumbPath);
            Log.d("dsfgsebtrt", " : videoIndex : " + videoIndex);
            thumbView.setVisibility(View.VISIBLE);
            flashEnabled = prefs.preferences.getBoolean("flash", false);
            handler = new Handler();
            getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
            try {
                cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
                // An empty camera list throws into the inner catch, leaving cameraId null;
                // stopTorch then fails quietly.
                this.cameraId = cameraManager.getCameraIdList()[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A thumbnail path containing "IOSDefault.jpg" uses the bundled drawable instead of
            // loading a file.
            if (thumbPath != null && thumbPath.contains("IOSDefault.jpg")) {
                thumbView.setImageResource(R.drawable.wp_0);
                themeBackground.setImageResource(R.drawable.wp_0);
            } else {
                Glide.with(context).load(thumbPath).apply(NetworkUtils.emptyOptions).into(thumbView);
                Glide.with(context).load(thumbPath).apply(NetworkUtils.emptyOptions).into(themeBackground);
            }
            fileName = title + extension;
            themeApplied = prefs.preferences.getBoolean("result", false);
            listData = prefs.preferences.getString("listData", null);
            // && short-circuits, so listData is read only when a theme is marked applied; a null
            // listData at that point throws into the outer catch.
            if (themeApplied && listData.equals(thumbPath)) {
                setForAllButton.setText(getResources().getString(R.string.Current_Theme));
            }
            contactNumber = getIntent().getStringExtra("ContactNumber");
            if (!contactNumber.equals("checkNum")) {
                setForAllButton.setText(getResources().getString(R.string.Apply));
            }
            // This listener is replaced by the identical one set later in onCreate; both call
            // onBackPressed.
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // The alert appears only when the available block count is at least the total block
            // count. Its button opens this app's system settings page and finishes the activity.
            if (new StatFs(Environment.getDataDirectory().getPath()).getAvailableBlocksLong() >= new StatFs(Environment.getDataDirectory().getPath()).getBlockCountLong()) {
                new AlertDialog.Builder(this).setTitle("Alert for Memory").setMessage("Please Clear Your Internal Memory Storage!").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName()));
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PreviewSetActivity.this.startActivity(intent);
                        finish();
                    }
                }).show();
            }
            // With no thumb extra the preview is a cropped image: its path becomes both thumbPath
            // and videoUri, and the video layout is hidden.
            if (thumbPath == null) {
                thumbPath = getIntent().getStringExtra("ImageCropPath");
                Log.i("uriCropVVV", " 2 : " + thumbPath);
                videoUri = thumbPath;
                playBounceAnimation();
                videoLayout.setVisibility(View.GONE);
                if (backLayout.getVisibility() == View.GONE && bottomLayout.getVisibility() == View.GONE) {
                    backLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    backLayout.startAnimation(slideRightAnimation);
                    bottomLayout.startAnimation(slideDownAnimation);
                    controlsVisible = true;
                }
                if (extension.equals(".jpg")) {
                    blurButton.setVisibility(View.VISIBLE);
                } else {
                    blurButton.setVisibility(View.GONE);
                }
            }
            thumbView.setVisibility(View.VISIBLE);
            // Reloads the background because thumbPath may have just been replaced by the crop
            // path.
            if (thumbPath != null && thumbPath.contains("IOSDefault.jpg")) {
                themeBackground.setImageResource(R.drawable.wp_0);
            } else {
                Glide.with(context).load(thumbPath).apply(NetworkUtils.emptyOptions).into(themeBackground);
            }
            fileName = title + extension;
            if (new StatFs(Environment.getDataDirectory().getPath()).getAvailableBlocksLong() >= new StatFs(Environment.getDataDirectory().getPath()).getBlockCountLong()) {
                new AlertDialog.Builder(this).setTitle("Alert for Memory").setMessage("Please Clear Your Internal Memory Storage!").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName()));
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PreviewSetActivity.this.startActivity(intent);
                        finish();
                    }
                }).show();
            }
            // getDir creates the private directory if it is missing; the exists check is a second
            // guard.
            appDir = new ContextWrapper(this).getDir(getResources().getString(R.string.app_dir), MODE_PRIVATE);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // Only an intent with a "path" extra tries local lookup or download; without it the
            // thumbnail is simply hidden.
            if (imagePath != null) {
                mediaFiles = collectMediaFiles(appDir);
                for (int i = 0; i < mediaFiles.size(); i++) {
                    Log.i("get_Dir_Path : ", " : " + mediaFiles.get(i).getAbsolutePath());
                    String filePath = mediaFiles.get(i).getAbsolutePath();
                    // Compares the last path segment with fileName, for example
                    // ".../sub/Ocean.mp4" matches "Ocean.mp4" in any subdirectory. The last match
                    // wins.
                    if (fileName.equals(filePath.substring(filePath.lastIndexOf("/") + 1))) {
                        previewPath = filePath;
                        needsDownload = false;
                    }
                }
                // A fileName containing "IOSDefault" plays the bundled raw resource and never
                // downloads.
                if (fileName.contains("IOSDefault")) {
                    previewPath = "android.resource://" + getPackageName() + "/" + R.raw.a5;
                    needsDownload = false;
                }
                if (!needsDownload) {
                    videoUri = previewPath;
                    thumbView.setVisibility(View.GONE);
                    // This is an exact match, unlike the contains test above, so a name such as
                    // "IOSDefault.mp4" passes the resource URI to setVideoUrl.
                    if (fileName.equals("IOSDefault")) {
                        videoView.playRawVideo(videoUri, this);
                    } else {
                        videoView.setVideoUrl(videoUri, blurEnabled);
                    }
                    videoView.preparePlayer(true);
                    videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    startTorchBlink();
                    playBounceAnimation();
                    if (backLayout.getVisibility() == View.GONE && bottomLayout.getVisibility() == View.GONE) {
                        backLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        backLayout.startAnimation(slideRightAnimation);
                        bottomLayout.startAnimation(slideDownAnimation);
                        controlsVisible = true;
                    }
                    if (extension.equals(".jpg")) {
                        blurButton.setVisibility(View.VISIBLE);
                    } else {
                        blurButton.setVisibility(View.GONE);
                    }
                } else {
                    loadRemoteVideo();
                }
            } else {
                thumbView.setVisibility(View.GONE);
            }
            RequestOptions buttonOptions = NetworkUtils.emptyOptions;
            String acceptImage = prefs.preferences.getString("CallGreen", "default");
            String declineImage = prefs.preferences.getString("CallRed", "default");
            // A missing "CallGreen" preference defaults to "default", which shows the slider; a
            // stored image shows the two image buttons.
            if (acceptImage.contains("default")) {
                slideToAnswer.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
            } else {
                slideToAnswer.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
            }
            slideToAnswer.setOnSlideToActAnimationEventListener(new SlideToActView.OnSlideToActAnimationEventListener() {
                @Override
                public void onSlideResetAnimationStarted(SlideToActView slideToActView) {
                }


                @Override
                public void onSlideCompleteAnimationEnded(SlideToActView slideToActView) {
                    // Resets the slider after each completed slide so it can be tried again in the
                    // preview.
                    slideToAnswer.resetSlider();
                }

                @Override
                public void onSlideCompleteAnimationStarted(SlideToActView slideToActView, float v) {
                }

                @Override
                public void onSlideResetAnimationEnded(SlideToActView slideToActView) {
                }
            });

            // When "AnswerLeft" is false the two images are swapped between the views, while each
            // view keeps its own click listener.
            if (prefs.preferences.getBoolean("AnswerLeft", true)) {
                Glide.with(context).load(Uri.parse(acceptImage)).into(acceptButton);
                Glide.with(context).load(Uri.parse(declineImage)).into(declineButton);
            } else {
                Glide.with(context).load(Uri.parse(declineImage)).into(acceptButton);
                Glide.with(context).load(Uri.parse(acceptImage)).into(declineButton);
            }
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            reportButton.setOnClickListener(new PreviewSetReportClickListener(this));
            blurButton.setOnClickListener(new PreviewSetBlurClickListener(this));
            // Accept and decline use shared listener instances that are not tied to this activity.
            acceptButton.setOnClickListener(PreviewSetAcceptClickListener.INSTANCE);
            declineButton.setOnClickListener(PreviewSetDeclineClickListener.instance);
            setForAllButton.setOnClickListener(new PreviewSetForAllClickListener(this));
            // The slide animations are assigned only here, after the earlier branches in onCreate
            // that start them.
            slideRightAnimation = AnimationUtils.loadAnimation(this, R.anim.slideright);
            slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slidedown);
            slideRightAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The blur button reappears after the slide-in only for ".jpg" media.
                    if (extension.equals(".jpg")) {
                        blurButton.setVisibility(View.VISIBLE);
                    } else {
                        blurButton.setVisibility(View.GONE);
                    }
                }
            });
            // Tapping the call screen toggles the controls through a listener built with this
            // activity.
            incomingLayout.setOnClickListener(new PreviewSetSlideToggleClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before bindViews assigned the view.
        if (videoView != null) {
            this.videoView.releasePlayer(true);
        }
        stopTorch();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.videoView != null) {
            // The player is released on every pause; onResume posts ResumeRunnable to bring
            // playback back.
            this.videoView.releasePlayer(true);
        }
    }

    /**
     * Shows a borderless, untitled dialog with two choices; each listener receives this activity
     * and the dialog.
     */
    public void showContactChooser() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact);
        try {
            // A null window would throw here; the exception is printed and the dialog is still
            // shown.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        ((LinearLayout) dialog.findViewById(R.id.loutAllContacts)).setOnClickListener(new PreviewSetAllContactsListener(this, dialog));
        ((LinearLayout) dialog.findViewById(R.id.loutAnIndividual)).setOnClickListener(new PreviewSetIndividualListener(this, dialog));
        dialog.show();
    }

    /**
     * torchStopped is set before anything that can throw, so it is set even when the torch call
     * fails. In that case removeCallbacks is skipped.
     */
    public void stopTorch() {
        try {
            torchStopped = true;
            cameraManager.setTorchMode(cameraId, false);
            handler.removeCallbacks(torchRunnable);
        } catch (Exception e) { }
    }

    /**
     * Blurring always decodes videoUri and writes the result to outputPath; outputPath is only the destination. When
     * blur is off, outputPath is ignored and videoUri is returned unchanged. Only FileNotFoundException is
     * caught here and turned into null, so other failures reach the caller.
     */
    public String saveBlurredImage(String outputPath) {
        try {
            if (!blurEnabled) {
                return videoUri;
            }
            // blurFile is always the default _blur.jpg path, whatever outputPath the caller
            // passed.
            blurFile = new File(appDir, fileName.replace(".jpg", "_blur.jpg"));
            FileOutputStream out = new FileOutputStream(outputPath);
            try {
                // Decodes the image at videoUri, blurs it and writes it at JPEG quality 100.
                BlurUtils.blur(BitmapFactory.decodeFile(videoUri)).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // Closed even when blurring fails; a failed close loses nothing already written.
                try {
                    out.close();
                } catch (Exception e) { }
            }
            return outputPath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Must run after setContentView, since every lookup searches the inflated layout; it also sets
     * context to this activity.
     */
    public final void bindViews() {
        context = this;
        slideToAnswer = findViewById(R.id.slide_to_answer);
        videoView = findViewById(R.id.videoView);
        videoLayout = findViewById(R.id.videoLay);
        RelativeLayout topLayout = findViewById(R.id.rl_top);
        incomingLayout = findViewById(R.id.incomingLay);
        thumbView = findViewById(R.id.ivthumb);
        progressBar = findViewById(R.id.progressBar);
        themeBackground = findViewById(R.id.themeBG);
        acceptButton = findViewById(R.id.accept);
        declineButton = findViewById(R.id.decline);
        buttonLayout = findViewById(R.id.linearbtn);
        bottomLayout = findViewById(R.id.loutBottom);
        backLayout = findViewById(R.id.ivBack);
        setForAllButton = findViewById(R.id.btnSetForAll);
        blurButton = findViewById(R.id.btnBlur);
        progressLayout = findViewById(R.id.loutProgressBar);
        loadingProcessText = findViewById(R.id.txtLoadingProcess);
        reportButton = findViewById(R.id.imgMailReport);
    }

    /**
     * Walks the directory depth-first and keeps files whose names end with the current extension.
     * For example, with ".mp4" it keeps "a.mp4" and drops "a.jpg". listFiles can return null for
     * an unreadable directory, which throws into onCreate's catch.
     */
    public final List<File> collectMediaFiles(File dir) {
        List<File> mediaFiles = new ArrayList<>();
        Log.i("parentDir : ", " : " + dir.toString());
        File[] files = dir.listFiles();
        for (File child : files) {
            if (child.isDirectory()) {
                mediaFiles.addAll(collectMediaFiles(child));
            } else {
                if (child.getName().endsWith(extension)) {
                    mediaFiles.add(child);
                }
            }
        }
        return mediaFiles;
    }

    /**
     * Anchors an end-aligned popup menu to the tapped view and gives item clicks to a listener
     * built with this activity.
     */
    public void onReportClick(View view) {
        try {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.END);
            popupMenu.getMenuInflater().inflate(R.menu.menu_report, popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(new ReportIssueMenuListener(this));
            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.videoView != null) {
                // Posting delays the resume until the view's queued UI work has run; the runnable
                // receives this activity.
                this.videoView.post(new ResumeRunnable(this, 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
