/*
 * Keeps one LazyGridBeyondBoundsState per LazyGridState across recompositions, creating a new one
 * only when a different state instance is passed.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberLazyGridBeyondBoundsState(state: LazyGridState): BeyondBoundsState {
    return remember(state) {
        LazyGridBeyondBoundsState(state)
    }
}
