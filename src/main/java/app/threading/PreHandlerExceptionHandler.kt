/*
 * Coroutine exception handler that hands exceptions to the platform's uncaught-exception
 * pre-handler, reached by reflection on Thread, only on API 26 and 27. The reflective lookup runs
 * lazily on first use and its result, including null, is cached.
 */
package app.threading

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    companion object {
        private val uncaughtExceptionPreHandlerKey = "getUncaughtExceptionPreHandler"
        private fun getPreHandler(): Method? = try {
            Thread::class.java.getDeclaredMethod(uncaughtExceptionPreHandlerKey).run {
                // Accepts the method only when both PUBLIC and STATIC bits are set, since it is
                // invoked with a null receiver.
                if (modifiers and (Modifier.PUBLIC or Modifier.STATIC) ==
                    Modifier.PUBLIC or Modifier.STATIC
                ) {
                    this
                } else null
            }
        } catch (t: Throwable) {
            null
        }
    }

    // Holds this instance until the lookup has run, then the found method or null
    @Volatile
    private var _preHandler: Any? = this

    /**
     * Concurrent first calls may each run the lookup; the field is volatile so later readers see
     * whichever result was written.
     */
    private val preHandler: Method?
        get() = _preHandler.let {
            if (it != this) {
                it as Method?
            } else getPreHandler().also { method -> _preHandler = method }
        }

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // The pre-handler is only used on API 26 and 27
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.P) {
            // Nothing is reported if the method is missing or returns something that is not an
            // UncaughtExceptionHandler.
            val callback = preHandler?.invoke(null)
            (callback as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
