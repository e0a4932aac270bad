/*
 * Previews one contact's call-screen theme using the "VideoPath", "ContNumber" and "ContName"
 * extras. The screen shows the contact's name, number and photo, plays the theme if the path
 * contains ".mp4" and otherwise shows it as a still image. Preferences choose between a
 * slide-to-answer control and two image buttons, and set which image goes in which button.
 * Removing the theme deletes the contact's entry from the "VideoSave" preferences. A picked image
 * is first checked against MediaStore, then cropped at 9:16 into a temp file, and the result is
 * handed to PreviewSetActivity along with the contact number. The player is released in onPause
 * and onDestroy and set up again in onResume.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.calls4.CallUtils;
import app.listeners2.IndividualPreviewBackClickListener;
import app.listeners2.IndividualPreviewRemoveThemeClickListener;
import app.listeners2.IndividualPreviewChangeThemeClickListener;
import app.listeners2.IndividualPreviewDismissListener;
import app.listeners.BottomSheetDismissListener;
import app.listeners.IndividualPreviewConfirmListener;
import app.listeners.PickImageClickListener;
import app.calls.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import app.calls.VideoStatusPreferences;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;
import com.ncorti.slidetoact.SlideToActView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import dismissal.DismissRunnable;
import base.BaseActivity;

import java.io.File;

@SuppressLint("WrongConstant")
public class IndividualPreviewActivity extends BaseActivity {
    public TextView nameTextView, numberTextView;
    public CircleImageView userImage;
    public PurePlayerView videoPlayer;
    /**
     * videoPath selects how the background is drawn, and contactNumber is both the key removed
     * from "VideoSave" and the value forwarded to PreviewSetActivity.
     */
    public String videoPath, contactName, contactNumber;
    public SlideToActView slideToAnswer;
    public ImageView backButton, acceptButton, declineButton, themeBackground;
    public LinearLayout buttonLayout;
    public AppCompatButton changeThemeButton, removeThemeButton;
    /**
     * Created in bindViews; its preferences supply the CallGreen, CallRed and AnswerLeft values
     * read in onCreate.
     */
    public VideoStatusPreferences settingsHelper;

    /**
     * Builds a fresh bottom sheet on each click with three rows wired to their listeners. If an
     * exception is thrown while building it, the sheet is not shown.
     */
    public void onChangeThemeClick(View view) {
        try {
            View sheetView = getLayoutInflater().inflate(R.layout.change_theme_bottom_sheet, null);
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
            dialog.setContentView(sheetView);

            LinearLayout loutTheme = dialog.findViewById(R.id.loutTheme);
            loutTheme.setOnClickListener(new IndividualPreviewConfirmListener(this));

            LinearLayout loutDiyPhoto = dialog.findViewById(R.id.loutDiyPhoto);
            loutDiyPhoto.setOnClickListener(new PickImageClickListener(this));

            TextView txtIgnoreCancel = dialog.findViewById(R.id.txtIgnoreCancel);
            txtIgnoreCancel.setOnClickListener(new BottomSheetDismissListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Removes only the entry keyed by this contact's number, then shows a success dialog that the
     * user cannot cancel.
     */
    public void onRemoveThemeClick(View view) {
        try {
            SharedPreferences prefs = getSharedPreferences("VideoSave", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(contactNumber);
            editor.apply();
            editor.commit();
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            dialog.setTitleText("Color Theme!");
            dialog.setContentText("Your Theme Remove Successfully!");
            dialog.setCancelable(false);
            dialog.show();
            // The Handler is created on the calling thread, the UI thread for a click, so the
            // dismiss runs there one second later.
            new Handler().postDelayed(new DismissRunnable(dialog, 4), 1000);
            // The dismiss listener is attached after the delayed dismiss is posted, but still
            // before the 1000 ms delay runs out, so it fires when that dismiss happens.
            dialog.setOnDismissListener(new IndividualPreviewDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 40 handles a picked image. The MediaStore DATA lookup only decides whether
        // to go on, because the crop below is started from the original URI and not from
        // picturePath.
        if (requestCode == 40 && resultCode == RESULT_OK) {
            try {
                String picturePath = null;
                String[] projection = {Media.DATA};
                Uri selectedImageUri = data.getData();
                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                // A null cursor leaves picturePath null, which leads to the "no image" toast. The
                // finally block closes the cursor even if reading the column throws.
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        picturePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    } finally {
                        cursor.close();
                    }
                }
                if (picturePath != null) {
                    setResult(RESULT_OK);
                    // Sets up a 9:16 crop with guidelines on, written to a new "fromCustom*.jpg"
                    // temp file in the app's files directory. The options are validated before the
                    // intent is built and launched with code 203.
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
                    cropBuilder.setAspectRatio(9, 16);
                    cropBuilder.options.guidelines = CropImageView.Guidelines.ON;
                    Uri outputUri = Uri.fromFile(File.createTempFile("fromCustom", ".jpg", getFilesDir()));
                    CropImageOptions options = cropBuilder.options;
                    options.outputUri = outputUri;
                    options.validate();
                    startActivityForResult(cropBuilder.getIntent(this), 203);
                } else {
                    setResult(RESULT_CANCELED);
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception here, such as a failure creating the temp file, ends the method
                // without a toast or crop.
                return;
            }
        }

        // 203 is the request code used to launch the crop above. The crop result is read before
        // the result code is checked, and only RESULT_OK goes on.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.uri;
                Log.i("uriCropVVV", " 1 : " + resultUri.getPath());
                // Forwards the cropped file's path and Uri, ".jpg" as the extension, the custom
                // flag and the number under "ContactNumber". It then finishes so that back does
                // not return to this preview.
                Intent intent = new Intent(this, PreviewSetActivity.class);
                intent.putExtra("ImageCropPath", resultUri.getPath());
                intent.putExtra("ImageCropUri", resultUri);
                intent.putExtra("ext", ".jpg");
                intent.putExtra("custom", true);
                intent.putExtra("ContactNumber", contactNumber);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_preview);
        // Toggle the layout-stable and layout-fullscreen flags and let the window draw the system bar backgrounds
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LAYOUT_STABLE ^ View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        try {
            videoPath = getIntent().getStringExtra("VideoPath");
            // The number arrives under "ContNumber" but is sent on under "ContactNumber".
            contactNumber = getIntent().getStringExtra("ContNumber");
            contactName = getIntent().getStringExtra("ContName");

            bindViews();
            numberTextView.setText(contactNumber);
            nameTextView.setText(contactName);
            // Looks the photo up by phone number. A null result, or a Glide load error, shows the
            // contdefault drawable.
            String imageUri = CallUtils.getContactPhotoUri(this, contactNumber);
            if (imageUri != null) {
                Glide.with(getApplicationContext()).asDrawable().load(imageUri).circleCrop().error(R.drawable.contdefault).into(userImage);
            } else {
                userImage.setImageResource(R.drawable.contdefault);
            }

            RequestOptions buttonOptions = NetworkUtils.emptyOptions;

            // A missing CallGreen value reads as "default", so with nothing saved the slider is
            // shown and the button row is hidden. Any value containing "default" behaves the same
            // way.
            String acceptImage = settingsHelper.preferences.getString("CallGreen", "default");
            String declineImage = settingsHelper.preferences.getString("CallRed", "default");

            if (acceptImage.contains("default")) {
                slideToAnswer.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
            } else {
                slideToAnswer.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
            }

            slideToAnswer.setOnSlideToActAnimationEventListener(new SlideToActView.OnSlideToActAnimationEventListener() {
                @Override
                public void onSlideResetAnimationStarted(SlideToActView slider) {
                }

                @Override
                public void onSlideCompleteAnimationEnded(SlideToActView slider) {
                    // Resetting the slider once the completion animation ends lets the preview be
                    // slid again and again.
                    slideToAnswer.resetSlider();
                }

                @Override
                public void onSlideCompleteAnimationStarted(SlideToActView slider, float offset) {
                }

                @Override
                public void onSlideResetAnimationEnded(SlideToActView slider) {
                }
            });

            // AnswerLeft defaults to true. When it is false, the two images swap views, so the
            // accept image is drawn in declineButton and the decline image in acceptButton.
            boolean answerLeft = settingsHelper.preferences.getBoolean("AnswerLeft", true);
            if (answerLeft) {
                Glide.with(getApplicationContext()).load(Uri.parse(acceptImage)).into(acceptButton);
                Glide.with(getApplicationContext()).load(Uri.parse(declineImage)).into(declineButton);
            } else {
                Glide.with(getApplicationContext()).load(Uri.parse(declineImage)).into(acceptButton);
                Glide.with(getApplicationContext()).load(Uri.parse(acceptImage)).into(declineButton);
            }

            // For example, ".../theme.mp4" plays in zoom mode. A path containing
            // "android.resource" shows the built-in wp_0 drawable and hides the player, and any
            // other path, such as a content URI for a .jpg, is set straight onto themeBackground.
            if (videoPath.contains(".mp4")) {
                videoPlayer.setVideoUrl(videoPath, false);
                videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                videoPlayer.preparePlayer(true);
            } else {
                videoPlayer.setVisibility(View.GONE);
                if (videoPath.contains("android.resource")) {
                    themeBackground.setImageResource(R.drawable.wp_0);
                } else {
                    themeBackground.setImageURI(Uri.parse(videoPath));
                }
            }

            changeThemeButton.setOnClickListener(new IndividualPreviewChangeThemeClickListener(this));
            removeThemeButton.setOnClickListener(new IndividualPreviewRemoveThemeClickListener(this));
            backButton.setOnClickListener(new IndividualPreviewBackClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here as well as in onPause.
        PurePlayerView purePlayerView = videoPlayer;
        if (purePlayerView != null) {
            purePlayerView.releasePlayer(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PurePlayerView purePlayerView = videoPlayer;
        if (purePlayerView != null) {
            purePlayerView.releasePlayer(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        PurePlayerView purePlayerView = this.videoPlayer;
        // The player is null only if bindViews never ran or found no view, and in that case there
        // is nothing to restore.
        if (purePlayerView == null) {
            return;
        }

        // Repeats onCreate's branch on videoPath, so the theme is shown again after onPause has
        // released the player.
        if (this.videoPath.contains(".mp4")) {
            purePlayerView.preparePlayer(true);
            this.videoPlayer.setVideoUrl(this.videoPath, false);
            this.videoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        } else {
            this.videoPlayer.setVisibility(View.GONE);
            if (this.videoPath.contains("android.resource")) {
                this.themeBackground.setImageResource(R.drawable.wp_0);
            } else {
                this.themeBackground.setImageURI(Uri.parse(this.videoPath));
            }
        }
    }

    /**
     * Must run before onCreate touches any view, because every field it sets, including
     * settingsHelper, is read right after it.
     */
    public void bindViews() {
        videoPlayer = findViewById(R.id.videoWallpaper);
        changeThemeButton = findViewById(R.id.btnChangeTheme);
        removeThemeButton = findViewById(R.id.btnRemoveTheme);
        numberTextView = findViewById(R.id.numberTV);
        userImage = findViewById(R.id.user_img);
        nameTextView = findViewById(R.id.nameTV);
        RelativeLayout videoLayout = findViewById(R.id.videoLay);
        backButton = findViewById(R.id.ivBack);
        themeBackground = findViewById(R.id.themeBG);
        slideToAnswer = findViewById(R.id.slide_to_answer);
        acceptButton = findViewById(R.id.accept);
        declineButton = findViewById(R.id.decline);
        buttonLayout = findViewById(R.id.linearbtn);
        settingsHelper = new VideoStatusPreferences(this);
    }

    /**
     * Handles the back view's click by running the activity's normal back handling.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }
}
