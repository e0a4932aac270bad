/*
 * Places plain text on the system clipboard under a label, replacing the previous primary clip.
 */
package app.calls4;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the clipboard. */
public class ClipboardUtils {

    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the text alone is pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
