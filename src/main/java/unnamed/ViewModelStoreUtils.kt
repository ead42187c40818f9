/*
 * Stores an ItemProvider2 on a view as a tag and finds the nearest one by walking up the parent
 * chain.
 */
package unnamed

import android.view.View

fun View.findViewTreeViewModelStoreOwner(): ItemProvider2? {
    var currentView: View? = this
    while (currentView != null) {
        // A tag of another type counts as absent, and the search goes on upward.
        val viewModelStoreOwner = currentView.getTag(ViewTreeTagIds.viewModelStoreOwner) as? ItemProvider2
        if (viewModelStoreOwner != null) {
            return viewModelStoreOwner
        }
        val parentView = ViewParents.parentOf(currentView)
        // The walk ends at the first parent that is not a View, giving null.
        currentView = if (parentView is View) parentView else null
    }
    return null
}

fun View.setViewTreeViewModelStoreOwner(viewModelStoreOwner: ItemProvider2?) {
    setTag(ViewTreeTagIds.viewModelStoreOwner, viewModelStoreOwner)
}
