package app.calls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.branelia.callscreen.ioscallscreen.R;

import app.listeners2.DialogButtonColorizer;
import app.listeners2.NoOpDialogListener;

import imagecache.ImageTransformation;

import imageoptions.ImageOptionsHolder;
import imageoptions.ImageRequestBase;

@SuppressLint("WrongConstant")
public class NetworkUtils {
    public static ImageOptionsHolder emptyOptions;
    public static ImageOptionsHolder transparentOptions;
    public static final String[] supportedPackages = {"com.whatsapp", "com.whatsapp.w4b", "com.google.android.apps.tachyon"};

    static {
        // Built once at class load. All three option sets share the default transformation, and
        // this one shows the transparent placeholder.
        ImageRequestBase transparentBase = (ImageOptionsHolder) new ImageOptionsHolder().placeholder(R.drawable.trans);
        ImageTransformation transformation = ImageTransformation.DEFAULT;
        transparentOptions = ((ImageOptionsHolder) transparentBase.applyTransformation(transformation)).build();
        ImageOptionsHolder emptyPlaceOptions = new ImageOptionsHolder().placeholder(R.drawable.empty_place).applyTransformation(transformation).resize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // No placeholder drawable, only the shared transformation.
        emptyOptions = new ImageOptionsHolder().placeholderDrawable(null).applyTransformation(transformation).build();
    }

    public static void showNoNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = context.getString(R.string.check_net);
        AlertController.AlertParams params = builder.a;
        params.f = message;
        params.k = false;
        builder.b(context.getString(R.string.ok), NoOpDialogListener.INSTANCE);
        final AlertDialog create = builder.create();
        // Button colors are applied on show, once the dialog's buttons exist. The single button
        // uses a no-op listener.
        create.setOnShowListener(new DialogButtonColorizer(create, context));
        create.show();
    }

    public static int dpToPx(int i) {
        // Truncates toward zero and uses system metrics: 3 at density 2.75 gives 8 (from 8.25).
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // A null active network counts as not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
