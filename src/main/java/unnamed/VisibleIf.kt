package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

/**
 * Shows the constrained part when [visible], else takes it out of the layout; returns the
 * visibility it set.
 */
fun ConstrainScope.visibleIf(visible: Boolean): Visibility {
    val value = if (visible) Visibility.Visible else Visibility.Gone
    visibility = value
    return value
}
