/*
 * Stores a FullyDrawnReporterOwner as a view tag and finds the nearest one up the tree.
 */
package unnamed

import android.view.View

fun View.findFullyDrawnReporterOwner(): FullyDrawnReporterOwner? {
    var candidate: View? = this
    while (candidate != null) {
        val owner = candidate.getTag(R.id.fully_drawn_reporter_owner) as? FullyDrawnReporterOwner
        if (owner != null) {
            return owner
        }
        // A non-View parent casts to null and ends the search.
        candidate = candidate.findTreeParent() as? View
    }
    return null
}

fun View.setFullyDrawnReporterOwner(fullyDrawnReporterOwner: FullyDrawnReporterOwner) {
    setTag(R.id.fully_drawn_reporter_owner, fullyDrawnReporterOwner)
}
