/*
 * Groups small helpers in one class that also serves as several callbacks: a failure hands a fixed
 * Status to a StatusReceiver, get() returns FlagProvider's current value, and Dexter permission
 * errors are dropped. Its companion holds shared instances and static checks for media store URIs
 * and thumbnail bounds. The two array copies walk the collection's iterator rather than trusting
 * size, so a collection that yields fewer elements gets a trimmed array and one that yields more
 * gets a grown one.
 */
package app.media

import android.net.Uri

import com.google.android.gms.common.api.Status

import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

import flags.FlagProvider
import suppliers.ProviderRegistry
import suppliers.ProviderSet
import suppliers.ValueSupplier

class MediaUtils : FailureListener, ResultCallback, ValueSupplier, PermissionRequestErrorListener {
    /**
     * The argument must be a StatusReceiver; any other type, or null, makes the cast throw before
     * onStatus runs.
     */
    override fun onFailure(value: Any?) {
        (value as StatusReceiver).onStatus(Status(11, null, null))
    }

    override fun get(): Any? {
        val registry: ProviderSet = ProviderRegistry.DEFAULT
        // The result is only the value of whichever entry FlagProvider currently exposes.
        return FlagProvider.INSTANCE.current().value()
    }

    override fun onError(error: DexterError) {
    }

    companion object {
        @JvmField
        val INSTANCE = MediaUtils()
        @JvmField
        val threadPool = ThreadPool(1)
        @JvmField
        val taskQueue = TaskQueue(2)
        @JvmField
        val scheduler = Scheduler(1)
        @JvmField
        val lock = SyncLock()
        @JvmField
        var cachedInstance: MediaUtils? = null

        @JvmField
        val SHARED = MediaUtils()
        @JvmField
        val EMPTY = MediaUtils()
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun isWithinThumbnailSize(width: Int, height: Int): Boolean {
            // Int.MIN_VALUE in either dimension is rejected outright; otherwise 512x384 is true
            // and 513x10 is false, and negative sizes other than MIN_VALUE pass.
            return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
        }

        // Copies the collection into a new array, growing it when the collection yields more elements than its size
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // Empty input returns the shared EMPTY_ARRAY, not a fresh array, so callers must not
            // write into it.
            if (size == 0) return EMPTY_ARRAY
            val iterator = collection.iterator()
            if (!iterator.hasNext()) return EMPTY_ARRAY

            var result = kotlin.arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                // The last slot was just filled; if more elements remain, the array grows by about
                // half, e.g. next 4 gives (4*3+1) ushr 1 = 6.
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    val newSize = (next * 3 + 1) ushr 1
                    // When next*3+1 overflows Int the unsigned shift yields a value no larger than
                    // next, so capacity is capped at 2147483645, and an array already that long
                    // throws OutOfMemoryError.
                    val capacity = if (newSize <= next) {
                        if (next >= 2147483645) throw OutOfMemoryError()
                        2147483645
                    } else {
                        newSize
                    }

                    result = java.util.Arrays.copyOf(result, capacity)
                } else if (!iterator.hasNext()) {
                    // The iterator ended before size was reached, so the result is trimmed to the
                    // next elements actually read.
                    return java.util.Arrays.copyOf(result, next)
                }
                i = next
            }
        }

        // Copies the collection into the given array when it fits, else into a new one of the same component type
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var destination = array
            if (size == 0) {
                if (destination.size > 0) {
                    destination[0] = null
                }
                return destination
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (destination.size > 0) {
                    destination[0] = null
                }
                return destination
            }

            var result = if (size <= destination.size) {
                destination
            } else {
                // Too small: a new array of the caller's component type is built by reflection, so
                // a String[] argument yields a String[] result.
                java.lang.reflect.Array.newInstance(destination.javaClass.componentType, size) as kotlin.Array<kotlin.Any?>
            }

            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    val newSize = (next * 3 + 1) ushr 1
                    val capacity = if (newSize <= next) {
                        if (next >= 2147483645) throw OutOfMemoryError()
                        2147483645
                    } else {
                        newSize
                    }

                    result = java.util.Arrays.copyOf(result, capacity)
                } else if (!iterator.hasNext()) {
                    // Elements went into the caller's array and stopped early; next is below its
                    // length here, so the slot after them is nulled as an end marker.
                    if (result === destination) {
                        destination[next] = null
                        return destination
                    }
                    return java.util.Arrays.copyOf(result, next)
                }
                i = next
            }
        }
    }
}
