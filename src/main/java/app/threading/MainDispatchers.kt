/*
 * Builds a main-thread coroutine dispatcher over an asynchronous Handler, whose messages are not
 * held back by sync barriers. createHandler uses the createAsync factory from API 28 and the
 * hidden three-argument constructor before that, falling back to a plain Handler.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainDispatchers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null when building the handler or delegate throws, so callers must cope with no dispatcher.
     */
    val main: HandlerDispatcher? = runCatching {
        ThreadDelegate(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler = if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Only NoSuchMethodException falls back here; other reflection failures propagate to
            // the caller.
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                ).newInstance(looper, null, true)
            } catch (t: NoSuchMethodException) {
                Handler(looper)
            }
        }
    } else Handler(looper)
}
