package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
     * Creates a [PagerBeyondBoundsState] that is remembered across compositions.
     *
     * @param state the [PagerState] instance to configure the [PagerBeyondBoundsState].
     */
    @Composable
    public fun rememberPagerBeyondBoundsState(
        state: PagerState,
        beyondBoundsPageCount: Int
    ): PagerBeyondBoundsState {
        // Keyed on both arguments, so a new state is built when the pager state or the page count
        // changes.
        return remember(state, beyondBoundsPageCount) {
            PagerBeyondBoundsStateImpl(state, beyondBoundsPageCount)
        }
    }
