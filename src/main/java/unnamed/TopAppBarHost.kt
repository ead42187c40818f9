/*
 * Exposes a Material 3 top app bar state and whether it is expanded.
 */
package unnamed

import androidx.compose.material3.TopAppBarState

interface TopAppBarHost {

    val state: TopAppBarState

    val isExpanded: Boolean
}
