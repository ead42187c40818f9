/*
 * Wraps content in a Box with Material 3 pull-to-refresh and draws the refresh indicator over it
 * at the top centre, coloured from the theme. The caller owns isRefreshing, and the indicator
 * keeps showing until the caller sets it back to false.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefresh(isRefreshing: Boolean, onRefresh: () -> Unit, isEnabled: Boolean = true, content: @Composable () -> Unit) {
    val state = rememberPullToRefreshState()
    // When disabled, the gesture modifier is left off, yet the indicator still shows while
    // isRefreshing is true.
    Box(modifier = if (isEnabled) Modifier.pullToRefresh(isRefreshing, state, onRefresh = onRefresh) else Modifier) {
        content()
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = isRefreshing,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = TractorTheme.colors.background.primary,
            color = TractorTheme.colors.icon.primary
        )
    }
}
