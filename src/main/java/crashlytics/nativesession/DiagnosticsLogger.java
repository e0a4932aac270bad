/*
 * Writes level-filtered log messages under the fixed FirebaseCrashlytics tag, which is why both
 * shared instances behave alike. The class also carries separate static helpers for adding a
 * suppressed exception and for a retrying Unsafe compare-and-swap. Another helper is an MP4
 * sniffer that peeks at leading boxes to test for a recognized brand and the expected
 * fragmentation. As a ValueSupplier, get returns the value from the ServiceRegistry provider.
 */
package crashlytics.nativesession;

import android.util.Log;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.internal.Symbol;

import services.ServiceRegistry;

import sun.misc.Unsafe;

import suppliers.ProviderHolder;
import suppliers.ProviderRegistry;
import suppliers.ValueSupplier;

public class DiagnosticsLogger implements ValueSupplier {
    public static final DiagnosticsLogger logger = new DiagnosticsLogger("FirebaseCrashlytics");

    public DiagnosticsLogger() {
    }

    public DiagnosticsLogger(String tag) {
    }

    public void logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void logError(String message) {
        if (isLoggable(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", message, null);
        }
    }

    public void logVerbose(String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarning(String message) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, null);
        }
    }

    /**
     * INFO, WARN and ERROR always pass; DEBUG and VERBOSE pass only when Log.isLoggable enables
     * them for the tag. Example: logDebug prints only after the tag's level is lowered to DEBUG.
     */
    public boolean isLoggable(int level) {
        if (Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)) {
            return true;
        }
        return false;
    }

    public void logWarningWithCause(String message, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, throwable);
        }
    }

    public static final void addSuppressedException(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects self-suppression, so the same object is skipped.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    public static void logOmidError(String message, Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }

    public static final Symbol nullValue = new Symbol("NULL");

    @Override
    public Object get() {
        ProviderHolder providerHolder = ProviderRegistry.defaultHolder;
        return ServiceRegistry.instance.getProvider().getValue();
    }

    /** Retries the compare-and-swap as long as the field still holds the expected value. */
    public static boolean compareAndSwap(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        // Comparison is by reference; a failed swap is retried only while the field still holds
        // expected, so false means another value was seen there.
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }

    /**
     * Scans the leading boxes of the input for a known brand and checks whether the input's
     * fragmented state matches the expected one.
     */
    public static boolean sniffMp4(
            ExtractorInput input, boolean fragmented, boolean acceptExtraBrand
    ) throws IOException {
        long length = input.getLength();
        // The scan limit is 4096 bytes for input of unknown length (-1) or longer input, else the
        // whole input; example: a 1000-byte input gives 1000.
        int searchLimit = (length == -1 || length > 4096) ? 4096 : (int) length;
        ParsableByteArray buffer = new ParsableByteArray(64);
        int bytesSearched = 0;
        int foundBrand = 0;
        boolean isFragmented;
        while (true) {
            if (bytesSearched >= searchLimit) {
                isFragmented = false;
                break;
            }
            buffer.reset(8);
            // Peeking with end of input allowed returns false at a clean end, which ends the scan
            // as not fragmented; peeks leave the read position unchanged.
            if (!input.peekFully(buffer.getData(), 0, 8, true)) {
                isFragmented = false;
                break;
            }
            long atomSize = buffer.readUnsignedInt();
            int atomType = buffer.readInt();
            int headerSize;
            // A 32-bit size of 1 means a 64-bit size follows, making the header 16 bytes.
            if (atomSize == 1) {
                input.peekFully(buffer.getData(), 8, 8);
                buffer.setLimit(16);
                atomSize = buffer.readUnsignedLongToLong();
                headerSize = 16;
            } else {
                if (atomSize == 0) {
                    // A size of 0 means the box runs to the end. With 500 bytes in total and peek
                    // position 108 after the header, the size becomes 500 - 108 + 8 = 400. If the
                    // length is unknown it stays 0 and fails the next check.
                    long inputLength = input.getLength();
                    if (inputLength != -1) {
                        atomSize = (inputLength - input.getPeekPosition()) + 8;
                    }
                }
                headerSize = 8;
            }
            long headerLength = (long) headerSize;
            // A size smaller than its own header is malformed, so the input is rejected.
            if (atomSize < headerLength) {
                return false;
            }
            bytesSearched += headerSize;
            // This box type is entered rather than skipped: the limit grows by its size, capped at
            // the input length, and the loop reads its children next.
            if (atomType == 1836019574) {
                searchLimit += (int) atomSize;
                if (length != -1 && ((long) searchLimit) > length) {
                    searchLimit = (int) length;
                }
                continue;
            }
            // Either of these types marks the input fragmented and ends the scan, even if no brand
            // has been found yet.
            if (atomType == 1836019558 || atomType == 1836475768) {
                isFragmented = true;
                break;
            }
            // A box reaching past the limit ends the scan as not fragmented.
            if (((long) bytesSearched) + atomSize - headerLength >= ((long) searchLimit)) {
                isFragmented = false;
                break;
            }
            int atomDataSize = (int) (atomSize - headerLength);
            bytesSearched += atomDataSize;
            // A brand box needs at least 8 bytes. Its body is read as 4-byte words with word 1
            // skipped; example: a 16-byte body has words 0, 2 and 3 checked. A word matches on its
            // top 24 bits, on 1751476579 when acceptExtraBrand is set, or by appearing in
            // compatibleBrands. The first match stops the loop, and no match rejects the input.
            if (atomType == 1718909296) {
                if (atomDataSize < 8) {
                    return false;
                }
                buffer.reset(atomDataSize);
                input.peekFully(buffer.getData(), 0, atomDataSize);
                int brandCount = atomDataSize / 4;
                for (int index = 0; index < brandCount; index++) {
                    if (index == 1) {
                        buffer.skipBytes(4);
                    } else {
                        int brand = buffer.readInt();
                        boolean compatible = (brand >>> 8 == 3368816) || (brand == 1751476579 && acceptExtraBrand);
                        if (!compatible) {
                            for (int tag : compatibleBrands) {
                                if (tag == brand) {
                                    compatible = true;
                                    break;
                                }
                            }
                        }
                        if (compatible) {
                            foundBrand = 1;
                            break;
                        }
                    }
                }
                if (foundBrand == 0) {
                    return false;
                }
            } else if (atomDataSize != 0) {
                // Other boxes are skipped by advancing the peek position over their body.
                input.advancePeekPosition(atomDataSize);
            }
        }
        // True only when a brand matched and the detected fragmentation equals the fragmented
        // argument.
        return foundBrand != 0 && fragmented == isFragmented;
    }

    public static final int[] compatibleBrands = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    public static final DiagnosticsLogger defaultInstance = new DiagnosticsLogger();
}
