package unnamed

import androidx.compose.foundation.MutatePriority

/**
 * Contract for running a suspending scroll block inside a ScrollScope at a given MutatePriority,
 * which is Default unless another is passed.
 */
interface ScrollableState {

  suspend fun scroll(
    scrollPriority: MutatePriority = MutatePriority.Default,
    block: suspend ScrollScope.() -> Unit,
  )
}
