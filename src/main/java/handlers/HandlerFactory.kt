/*
 * Creates Handlers for a looper, making them asynchronous when asked so their messages are not
 * held behind synchronization barriers. On API 28 and later it calls Handler.createAsync through
 * reflection; earlier it tries the hidden three-argument constructor and falls back to a plain
 * Handler. The companion's initializer builds a main-thread dispatcher, turning any failure into
 * null.
 */
package handlers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

import java.lang.reflect.Constructor

/**
 * Creates handlers for a looper, asynchronous ones where the platform allows it.
 */
@Suppress("DEPRECATION")
class HandlerFactory {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // main-thread dispatcher, null when it can't be created
            val mainDispatcher = runCatching {
                createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
            }.getOrNull() as HandlerDispatcher?
        }

        @JvmStatic
        fun createHandler(looper: Looper, async: Boolean): Handler {
            if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ) // Handler.createAsync, looked up reflectively
                // createAsync is static, so the receiver passed to invoke is null.
                return method.invoke(null, looper) as Handler
            } else {
                if (async) {
                    val ctor: Constructor<Handler>?
                    try {
                        ctor = Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.java
                        )
                    } catch (ignored: NoSuchMethodException) {
                        // Without that constructor the handler is an ordinary synchronous one, so
                        // the async request is dropped.
                        return Handler(looper)
                    }

                    // A null callback is passed, and true sets the async flag.
                    return ctor.newInstance(looper, null, true)
                } else {
                    return Handler(looper)
                }
            }
        }
    }
}
