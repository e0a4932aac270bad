// Stand-in for android-image-cropper's CropImageActivity (not served on Maven Central): shows the picked image and,
// on OK, writes its largest centred part of the asked aspect ratio (an oval cut-out when asked) to the output file.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decodes the image at full size; the library samples large images down before showing
        // them.
        try (InputStream in = open(getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE))) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            source = null;
        }
        if (source == null) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(source);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button crop = new Button(this);
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        setContentView(layout);
    }

    private InputStream open(Uri uri) throws IOException {
        return uri.getScheme() == null ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    /**
     * The window is fixed and centred; the library lets the user move, resize and rotate it before
     * cropping.
     */
    void crop() {
        Intent intent = getIntent();
        int[] aspect = intent.getIntArrayExtra(CropImage.EXTRA_ASPECT);
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspect != null) {
            // The largest window of aspect[0]:aspect[1] that fits, centred.
            if ((long) width * aspect[1] > (long) height * aspect[0]) {
                width = height * aspect[0] / aspect[1];
            } else {
                height = width * aspect[1] / aspect[0];
            }
        }
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean oval = intent.getBooleanExtra(CropImage.EXTRA_OVAL, false);
        if (oval) {
            canvas.drawOval(new RectF(0, 0, width, height), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, new Rect(left, top, left + width, top + height), new Rect(0, 0, width, height), paint);
        Uri output = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        try {
            if (output == null) {
                output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            }
            // The format follows the output's extension here; the library takes it from its
            // compress-format option, which is JPEG by default.
            boolean png = output.getPath().endsWith(".png");
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            finishWith(RESULT_OK, output);
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null);
        }
    }

    private void finishWith(int resultCode, Uri uri) {
        // A failure is only a null uri here; the library's result also carries the error that
        // caused it.
        setResult(resultCode, new Intent().putExtra(CropImage.EXTRA_RESULT, uri));
        finish();
    }
}
