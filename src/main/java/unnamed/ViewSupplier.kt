/*
 * View host that hands out its view typed as the specific View subclass T.
 */
package unnamed

import android.view.View

interface ViewSupplier<T : View> : ViewHost {
    fun get(): T
}
