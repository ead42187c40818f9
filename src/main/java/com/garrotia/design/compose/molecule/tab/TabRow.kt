/*
 * Wraps the Material 3 TabRow and Tab in the design system's colors: the primary surface behind
 * the tabs, the primary interactive color for tab content and the underline, and the tertiary
 * surface for the divider. Tab passes its arguments through unchanged. Callers put Tab calls in
 * the tabs slot of TabRow and pass the selected tab's index.
 */
package com.garrotia.design.compose.molecule.tab

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.TractorTheme

/** The row of tabs above a pager; the selected tab is underlined. */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit,
) = androidx.compose.material3.TabRow(
    selectedTabIndex = selectedTabIndex,
    modifier = modifier,
    containerColor = TractorTheme.colors.surface.primary,
    contentColor = TractorTheme.colors.textInteractive.primary,
    indicator = { positions ->
        if (selectedTabIndex < positions.size) {
            // The positions list has one entry per tab, so an index past the last tab would fail.
            // For example, with 3 tabs, positions[3] does not exist. In that case no underline is
            // drawn.
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(positions[selectedTabIndex]),
                color = TractorTheme.colors.textInteractive.primary,
            )
        }
    },
    divider = { HorizontalDivider(color = TractorTheme.colors.surface.tertiary) },
    tabs = tabs,
)

/** One tab of a [TabRow]. */
@Composable
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) = androidx.compose.material3.Tab(
    selected = selected,
    onClick = onClick,
    modifier = modifier,
    content = content,
)
