/*
 * Stores a LifecycleOwner in a view tag and finds the nearest one by checking the view, then each
 * ancestor view in turn.
 */
package unnamed

import android.view.View

fun View.findViewLifecycleOwner(): LifecycleOwner? {
    var currentView: View? = this
    while (currentView != null) {
        val lifecycleOwner = currentView.getTag(ViewTagKeys.LIFECYCLE_OWNER) as? LifecycleOwner
        if (lifecycleOwner != null) {
            return lifecycleOwner
        }

        // The walk ends with null once the parent is absent or is not a View.
        currentView = ViewParentHelper.getParent(currentView) as? View
    }

    return null
}

fun View.setViewLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    setTag(ViewTagKeys.LIFECYCLE_OWNER, lifecycleOwner)
}
