/*
 * Combines several roles in one class: a listener event that calls onResume, a MediaCodecSelector
 * that forwards to MediaCodecUtil, a version extractor that reports the app's minSdkVersion, and
 * static lookups over small integer codes. The code tables line up with queryTypeName:
 * isSelectType is true for 1 to 3 (the SELECT names), isExecuteType for 6 (EXECUTE), and
 * isNonExecuteType for 1 to 5. None of the constructors keeps any state.
 */
package app.ui.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class DefaultCallHandler implements ListenerSet.Event, MediaCodecSelector, LibraryVersionComponent.VersionExtractor {
    /**
     * Both shared instances hold no fields, so either one behaves like the other.
     */
    public static final DefaultCallHandler INSTANCE_A = new DefaultCallHandler();
    public static final DefaultCallHandler INSTANCE_B = new DefaultCallHandler();

    public DefaultCallHandler() {
    }

    public DefaultCallHandler(ViewListener.ListenerState listenerState) {
    }

    /**
     * Codes outside 1 to 6 run throw null and raise a NullPointerException, while the name lookups
     * return the text "null" instead.
     */
    public static boolean isExecuteType(int code) {
        switch (code) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Codes outside 1 to 8 return the four-letter string "null", not a null reference, so a check
     * for == null will not catch them.
     */
    public static String alignmentName(int code) {
        switch (code) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    /**
     * This overlaps with isNonExecuteType on 1 to 3: code 2 is true in both, while code 4 is true
     * only in isNonExecuteType.
     */
    public static boolean isSelectType(int code) {
        switch (code) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            default:
                throw null;
        }
    }

    /**
     * For every code from 1 to 6 this returns the opposite of isExecuteType.
     */
    public static boolean isNonExecuteType(int code) {
        switch (code) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            default:
                throw null;
        }
    }

    @Override
    public String extract(Object context) {
        // context must be a Context. A null ApplicationInfo yields an empty string instead of a
        // number.
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        return applicationInfo == null ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    public static String queryTypeName(int code) {
        switch (code) {
            case 1:
                return "SELECT";
            case 2:
                return "SELECT_LONG";
            case 3:
                return "SELECT_RAW";
            case 4:
                return "UPDATE";
            case 5:
                return "DELETE";
            case 6:
                return "EXECUTE";
            default:
                return "null";
        }
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        // Any MediaCodecUtil.DecoderQueryException reaches the caller unchanged.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onResume();
    }
}
