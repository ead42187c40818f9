package unnamed

import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent

/**
 * @return [ViewConfiguration.getTapTimeout]
 */
internal val tapTimeout =
    ViewConfiguration.getTapTimeout().toLong()

/**
 * Returns whether a parent container of the instance's view delays the pressed state
 * of its children.
 */
internal fun isDelayingPress(indicationInstance: IndicationInstance) =
    hasPressDelayingParent(indicationInstance.view)

fun hasPressDelayingParent(view: View): Boolean {
    // A detached view has a null parent, so the result is false.
    var parent = view.parent
    // Walks up ancestors only while they are ViewGroups and stops at the first parent that is not
    // one.
    while (parent is ViewGroup) {
        if (parent.shouldDelayChildPressedState()) {
            return true
        }
        parent = parent.parent
    }
    return false
}
