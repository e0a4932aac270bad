/*
 * Gathers small UI and network helpers: two shared Glide request options built once in a static
 * initializer, a blocking no-network dialog, a dp-to-pixel conversion and a connectivity check.
 */
package app.calls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.branelia.callscreen.ioscallscreen.R;

import app.listeners2.DialogButtonColorizer;
import app.listeners2.NoOpDialogListener;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressLint("WrongConstant")
public class NetworkUtils {
    public static RequestOptions emptyOptions;
    public static RequestOptions transparentOptions;
    public static final String[] supportedPackages = {"com.whatsapp", "com.whatsapp.w4b", "com.google.android.apps.tachyon"};

    static {
        // autoClone makes any later change to these shared options act on a copy, so callers can
        // extend them without altering the static instances. transparentOptions shows the trans
        // drawable while loading; emptyOptions shows no placeholder.
        RequestOptions transparentBase = new RequestOptions().placeholder(R.drawable.trans);
        DownsampleStrategy transformation = DownsampleStrategy.DEFAULT;
        transparentOptions = transparentBase.downsample(transformation).autoClone();
        RequestOptions emptyPlaceOptions = new RequestOptions().placeholder(R.drawable.empty_place).downsample(transformation).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        emptyOptions = new RequestOptions().placeholder(null).downsample(transformation).autoClone();
    }

    public static void showNoNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = context.getString(R.string.check_net);
        builder.setMessage(message);
        // Not cancelable, so back press or an outside touch leaves it open and only the OK button
        // closes it. The colorizer is attached as the show listener, so it runs when the dialog
        // appears.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.ok), NoOpDialogListener.INSTANCE);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogButtonColorizer(dialog, context));
        dialog.show();
    }

    /**
     * Uses the system display density and truncates toward zero; example: 10 dp at density 2.75
     * gives 27.5, returned as 27.
     */
    public static int dpToPx(int dp) {
        return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNetworkConnected(Context context) {
        // No active network gives false, as does a network that is present but not connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
