/*
 * Each callback created here runs the dismiss lambda when a back event is delivered. The instance
 * passed to register must be the same one later passed to unregister.
 */
package unnamed

import android.view.View
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/**
 * Creates back callbacks that call a dismiss lambda, and registers or unregisters them on a view's
 * back dispatcher.
 */
internal object BackCallbackHelper {
    fun createBackCallback(onDismissRequest: () -> Unit) = OnBackInvokedCallback { invokeDismiss(onDismissRequest) }
    fun invokeDismiss(onDismissRequest: (() -> Unit)?) {
        onDismissRequest?.invoke()
    }
    /**
     * Null, or any object that is not an OnBackInvokedCallback, is ignored, as is a view with no
     * dispatcher; registration uses overlay priority.
     */
    fun registerBackCallback(view: View, backCallback: Any?) {
        (backCallback as? OnBackInvokedCallback)?.let { callback ->
            view.findOnBackInvokedDispatcher()?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback,
            )
        }
    }

    fun unregisterBackCallback(view: View, backCallback: Any?) {
        (backCallback as? OnBackInvokedCallback)?.let { callback ->
            view.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(callback)
        }
    }
}
