/*
 * Builds a bottom navigation bar as a column with a theme-colored background, holding a divider
 * above a padded, fixed-height row where callers place their items. defaultNavBarStyle supplies
 * the fill color along with the 64 dp height and 8 dp padding, and NavigationBar reads only those
 * three style fields.
 */
package com.garrotia.design.compose.molecule.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.atom.divider
import unnamed.AppTheme
import unnamed.DividerDefaults
import unnamed.NavigationBarStyle

val IconSize: Dp = 24.dp

private val HalfIconSize: Dp = IconSize / 2

private val BarHeight: Dp = 64.dp

private val BarPadding: Dp = 8.dp

/**
 * Marked composable because it reads AppTheme colors during composition; it runs as
 * NavigationBar's default argument whenever no style is passed.
 */
@Composable
fun defaultNavBarStyle(): NavigationBarStyle = NavigationBarStyle(
    backgroundColor = AppTheme.colors.fill.fillLightMain,
    barHeight = BarHeight,
    barPadding = BarPadding,
)

@Composable
fun NavigationBar(
    modifier: Modifier = Modifier,
    style: NavigationBarStyle = defaultNavBarStyle(),
    content: @Composable RowScope.() -> Unit,
) {
    // The background comes before the caller's modifier, so any padding the caller adds lands
    // inside the colored area.
    Column(
        modifier = Modifier
            .background(style.backgroundColor)
            .then(modifier)
    ) {
        divider(style = DividerDefaults.styles.default())

        // selectableGroup lets accessibility services treat the items as one group. Padding is
        // applied before height, so the 64 dp is the inner height and the row is 8 + 64 + 8 = 80
        // dp tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(style.barPadding)
                .height(style.barHeight)
                .selectableGroup(),
            content = content
        )
    }
}
