/*
 * Shows a full-screen overlay with an animated GIF from the app assets and an optional message
 * taken from the "autostart" extra; taps on the overlay go to PermissionTooltipClickListener.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branelia.callscreen.ioscallscreen.R;
import com.bumptech.glide.Glide;

import app.listeners2.PermissionTooltipClickListener;

@SuppressLint("WrongConstant")
public class PermissionToolTipActivity extends AppCompatActivity {
    public RelativeLayout transLayout;
    public ImageView permissionSwitch;

    public int clickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_tool_tip);
        // Sizes the window to the display's reported size in pixels so the overlay covers the
        // screen.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        getWindow().setLayout(size.x, size.y);

        transLayout = findViewById(R.id.translayRel);
        permissionSwitch = findViewById(R.id.perSwitch);

        Glide.with(this).asGif().load("file:///android_asset/gifset/gif_per_tint.gif").into(permissionSwitch);

        TextView textTrans = findViewById(R.id.text_trans);
        transLayout.setOnClickListener(new PermissionTooltipClickListener(this));

        // When the extra is missing, the layout's own text stays and clickCount becomes 1; when
        // the extra is present, its text is shown and clickCount stays 0.
        String autostartText = getIntent().getStringExtra("autostart");
        if (autostartText != null) {
            textTrans.setText(autostartText);
        } else {
            clickCount++;
        }
    }

    /**
     * Closes the overlay, and has the signature a layout onClick attribute needs.
     */
    public void onOverlayClick(View view) {
        finish();
    }
}
