/*
 * Wraps content in Material 3's pull-to-refresh box and draws the indicator at the top centre in
 * the theme's surface and graphic colours. The caller owns the refreshing flag, so the spinner
 * keeps going until the caller passes isRefreshing as false.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Lets the user pull [content] down to call [onRefresh]; the indicator spins while [isRefreshing].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshContainer(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Remembered across recompositions and handed to both the box and the indicator, so the
    // indicator tracks the same pull.
    val state = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = TractorTheme.colors.surface.primary,
                color = TractorTheme.colors.graphic.primary,
            )
        },
    ) {
        content()
    }
}
