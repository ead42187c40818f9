/*
 * Wraps the Material 3 navigation bar item for use inside NavigationBar's row. It passes the
 * caller's icon, label, selection state and click handler through unchanged, and fixes label
 * visibility and the theme color set.
 */
package com.garrotia.design.compose.molecule.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.AppTheme

@Composable
fun RowScope.NavigationBarItem(
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This call resolves to the Material 3 overload rather than recursing, because only that
    // overload accepts alwaysShowLabel and colors.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = icon,
        modifier = modifier,
        label = label,
        alwaysShowLabel = true,
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = AppTheme.colors.textSystem.darkMain,
            selectedTextColor = AppTheme.colors.textAction.textDefaultMain,
            indicatorColor = AppTheme.colors.fill.fillIndicatorMain,
            unselectedIconColor = AppTheme.colors.textSystem.lightMain,
            unselectedTextColor = AppTheme.colors.textDefault.lightMain
        )
    )
}
