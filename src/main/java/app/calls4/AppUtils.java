package app.calls4;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.PhoneNumberUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/** Small helpers for colours, phone numbers and sizes. */
public class AppUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Keeps the digits and a leading "+", e.g. "(555) 123-4567" gives "5551234567". */
    public static String normalizeNumber(String number) {
        return PhoneNumberUtils.normalizeNumber(number);
    }

    /** The number as it is written in the device's country; unchanged when it can't be formatted. */
    public static String formatNumber(String number) {
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }

    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
