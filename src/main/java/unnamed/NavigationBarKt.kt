/*
 * Lays out a colored column with a divider on top, then a full-width row that vertically centers
 * the caller's items; the default style uses the theme surface color, 8dp padding and a 64dp
 * height.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val iconSize = 24.dp
/**
 * Half the 24dp icon size, so 12dp.
 */
val iconOffset = iconSize / 2

private val navBarHeight = 64.dp
private val navBarPadding = 8.dp

@Composable
fun NavigationBar(
    modifier: Modifier = Modifier,
    style: NavBarStyle = defaultNavBarStyle(),
    content: @Composable RowScope.() -> Unit
) {
    // Background sits before the caller's modifier in the chain, so padding passed in modifier
    // lies inside the colored area.
    Column(
        modifier = Modifier
            .background(
                color = style.color
            )
            .then(modifier)
    ) {
        Divider(style = DividerStyles.regular.style())
        // Padding comes before height, so the row's content is 64dp tall inside 8dp on each side,
        // 80dp in total with the defaults.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(style.padding)
                .height(style.height)
                .navigationItemGroup(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
private fun defaultNavBarStyle(): NavBarStyle {
    return NavBarStyle(
        color = TractorTheme.colors.background.surface,
        padding = navBarPadding,
        height = navBarHeight
    )
}
