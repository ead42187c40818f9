package unnamed

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

/*
 * A registry for context listeners that abstracts thread safety
 */
class ContextListenerRegistry {
    // thread-safe listener set implementation
    val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet<ContextListener>()

    // used to hold context for late added listeners
    @Volatile
    var context: Context? = null
        private set

    /**
     * A listener added after attachContext gets the stored context straight away.
     */
    fun addListener(listener: ContextListener) {
        // call immediately if context present
        context?.also { listener.onContextAttached(it) }
        listeners.add(listener)
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }

    /**
     * The context is stored before the loop so that listeners added meanwhile still receive it.
     * CopyOnWriteArraySet iterates over a snapshot, so changes made during the loop don't throw.
     */
    fun attachContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextAttached(context)
        }
    }

    /**
     * No listener is notified here; listeners added later just get no immediate call.
     */
    fun clearContext() {
        context = null
    }
}
