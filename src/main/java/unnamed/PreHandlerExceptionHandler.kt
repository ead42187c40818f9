package unnamed

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * On API levels below 28, forwards exceptions to the thread's uncaught exception pre-handler,
 * which is looked up once by reflection and then cached.
 */
class PreHandlerExceptionHandler : CoroutineErrorHandler, AbstractCoroutineContextElement(
    CoroutineErrorHandler.KEY) {

    /**
     * Starts as this, a marker for "not looked up yet", because null already means "looked up and
     * not found". Volatile so other threads see the cached result; a race only repeats the lookup.
     */
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Invoked with a null receiver because only a static method is ever cached.
            val handler = preHandler
                ?.invoke(null)
                as? Thread.UncaughtExceptionHandler

            handler?.uncaughtException(Thread.currentThread(),
                exception)
        }
    }

    val preHandler: Method?
        get() {
            var currentHandler = _preHandler
            if (currentHandler !== this) {
                return currentHandler as Method?
            }

            // the possible values are:
            // null - when the handler was not found
            // instance of Method - when the handler was found
            currentHandler = try {
                val method = Thread::class.java.getDeclaredMethod(
                    "getUncaughtExceptionPreHandler"
                )

                // Only a public static method is kept, so the invoke(null) call above can reach
                // it.
                if (Modifier.isPublic(method.modifiers)
                    && Modifier.isStatic(method.modifiers)
                ) method else null
            } catch (error: Throwable) {
                // Any reflection failure caches null, so the lookup is never retried.
                null
            }

            _preHandler = currentHandler
            return currentHandler
        }

}
