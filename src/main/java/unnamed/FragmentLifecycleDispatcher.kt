/*
 * Sends fragment lifecycle events to registered callbacks, first passing each event up the chain
 * of parent fragment managers and then notifying this manager's own listeners. Each dispatch
 * method calls the same method on the parent fragment's manager's dispatcher with onlyRecursive =
 * true. Ancestors therefore notify only the callbacks registered as recursive. This level notifies
 * every callback when it is called with onlyRecursive = false. registerCallback,
 * unregisterCallback and every dispatch loop share one copy-on-write list of records.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * fragmentManager is the manager whose fragments this dispatcher reports on. It also supplies the
 * parent link and the host context used while dispatching.
 */
internal class FragmentLifecycleDispatcher(private val fragmentManager: FragmentManagerHost) {
    /**
     * isRecursive marks a callback that also wants events for fragments owned by managers nested
     * below its own, because only these records fire when a child level forwards an event upward.
     */
    private class CallbackRecord(val callback: FragmentManagerHost.LifecycleCallbacks, val isRecursive: Boolean)

    /**
     * Each dispatch loop iterates over a snapshot of the list. A callback that registers or
     * unregisters during a dispatch therefore causes no ConcurrentModificationException and does
     * not change the loop already running.
     */
    private val callbacks = CopyOnWriteArrayList<CallbackRecord>()

    fun dispatchOnFragmentPreAttached(
        f: Fragment,
        savedInstanceState: Bundle?,
        onlyRecursive: Boolean
    ) {
        /**
         * Forwarding happens before the local loop, and every ancestor does the same. For a
         * fragment two levels deep, the top manager's recursive callbacks run first, then the
         * middle manager's recursive callbacks, then every callback here.
         */
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentPreAttached(f, savedInstanceState, true)
        }
        for (record in callbacks) {
            // With onlyRecursive false every record fires. With onlyRecursive true, only records
            // registered with recursive = true fire. The same check repeats in every dispatch
            // method below.
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentPreAttached(fragmentManager, f, savedInstanceState)
            }
        }
    }

    fun dispatchOnFragmentAttached(f: Fragment, onlyRecursive: Boolean) {
        // The context comes from this manager's host and is read before forwarding. Each parent
        // level reads its own host's context when it runs the same method.
        val context = fragmentManager.host.context
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentAttached(f, true)
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentAttached(fragmentManager, f, context)
            }
        }
    }

    fun dispatchOnFragmentPreCreated(
        f: Fragment,
        savedInstanceState: Bundle?,
        onlyRecursive: Boolean
    ) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentPreCreated(
                f,
                savedInstanceState,
                true
            )
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentPreCreated(fragmentManager, f, savedInstanceState)
            }
        }
    }

    fun dispatchOnFragmentCreated(f: Fragment, onlyRecursive: Boolean) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentCreated(f, true)
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentCreated(fragmentManager, f)
            }
        }
    }

    fun dispatchOnFragmentActivityCreated(
        f: Fragment,
        onlyRecursive: Boolean
    ) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentActivityCreated(
                f,
                true
            )
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentActivityCreated(fragmentManager, f)
            }
        }
    }

    fun dispatchOnFragmentStarted(f: Fragment, onlyRecursive: Boolean) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentStarted(f, true)
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentStarted(fragmentManager, f)
            }
        }
    }

    fun dispatchOnFragmentResumed(f: Fragment, onlyRecursive: Boolean) {
        // Attach and resume are the two events that pass a host context to the callbacks. Each
        // level again uses its own host's context.
        val context = fragmentManager.host.context
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentResumed(
                f,
                true
            )
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentResumed(fragmentManager, f, context)
            }
        }
    }

    /**
     * Like pre-attach and pre-create, this event passes the same savedInstanceState Bundle, which
     * may be null, unchanged to every ancestor level.
     */
    fun dispatchOnFragmentPreStarted(
        f: Fragment,
        savedInstanceState: Bundle?,
        onlyRecursive: Boolean
    ) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentPreStarted(
                f,
                savedInstanceState,
                true
            )
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentPreStarted(fragmentManager, f, savedInstanceState)
            }
        }
    }

    fun dispatchOnFragmentPaused(f: Fragment, onlyRecursive: Boolean) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentPaused(f, true)
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentPaused(fragmentManager, f)
            }
        }
    }

    /**
     * Every level receives the same outState Bundle, so anything a callback at any level writes
     * into it ends up in one shared Bundle.
     */
    fun dispatchOnFragmentSaveInstanceState(
        f: Fragment,
        outState: Bundle,
        onlyRecursive: Boolean
    ) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentSaveInstanceState(
                f,
                outState,
                true
            )
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentSaveInstanceState(fragmentManager, f, outState)
            }
        }
    }

    fun dispatchOnFragmentStopped(f: Fragment, onlyRecursive: Boolean) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentStopped(f, true)
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentStopped(fragmentManager, f)
            }
        }
    }

    fun dispatchOnFragmentViewDestroyed(f: Fragment, onlyRecursive: Boolean) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentViewDestroyed(
                f,
                true
            )
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentViewDestroyed(fragmentManager, f)
            }
        }
    }

    /**
     * The created view and the saved state are passed unchanged to the callbacks at every level.
     */
    fun dispatchOnFragmentViewCreated(
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
        onlyRecursive: Boolean
    ) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentViewCreated(
                f,
                v,
                savedInstanceState,
                true
            )
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentViewCreated(fragmentManager, f, v, savedInstanceState)
            }
        }
    }

    fun dispatchOnFragmentDestroyed(f: Fragment, onlyRecursive: Boolean) {
        val parent = fragmentManager.parentFragment
        if (parent != null) {
            parent.parentFragmentManager.fragmentLifecycleDispatcher.dispatchOnFragmentDestroyed(f, true)
        }
        for (record in callbacks) {
            if (!onlyRecursive || record.isRecursive) {
                record.callback.onFragmentDestroyed(fragmentManager, f)
            }
        }
    }

    /**
     * Duplicates are not checked. Registering the same callback twice adds two records, and that
     * callback is then notified twice per event.
     */
    fun registerCallback(cb: FragmentManagerHost.LifecycleCallbacks, recursive: Boolean) {
        callbacks.add(CallbackRecord(cb, recursive))
    }

    /**
     * Removes only the first record whose callback is the same instance, compared by identity and
     * not equals. A callback registered twice needs two calls to be fully removed.
     */
    fun unregisterCallback(cb: FragmentManagerHost.LifecycleCallbacks) {
        // Holding the list's monitor keeps two unregister calls from interleaving between reading
        // the size and removing by index.
        synchronized(callbacks) {
            val size = callbacks.size
            for (i in 0 until size) {
                if (callbacks[i].callback === cb) {
                    callbacks.removeAt(i)
                    // Stopping at the first match also means the loop never reads indices that
                    // shifted after removeAt.
                    break
                }
            }
        }
    }
}
