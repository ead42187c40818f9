/*
 * Renders the home screen's bottom navigation items inside a multi-selection top bar scope. It
 * builds the tab list from the nav bar view state and marks a tab selected when its screen class
 * matches the screen on top of the navigator. Tapping the selected tab scrolls to top. Tapping
 * another tab replaces the whole navigator stack, reports the new and previous sections, and then
 * stores the new section in the tracking view model. That section field is shared state, so
 * onTabSelected must read it before it is overwritten.
 */
package com.garrotia.home.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.extended.badge.Badge
import com.garrotia.design.compose.extended.wrapper.ConditionalWrapper
import com.garrotia.entity.analytics.Section
import androidx.compose.ui.unit.sp
import androidx.compose.material3.NavigationBarItem
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import unnamed.AppTheme
import unnamed.Icon
import unnamed.IconTint
import unnamed.MultiSelectionTopBarScope
import unnamed.NavBarViewState
import unnamed.PlainText
import unnamed.SectionViewModel
import unnamed.withColor

/**
 * Exposes its UI as an operator invoke with a MultiSelectionTopBarScope receiver, so an instance
 * is called like a function within that scope.
 */
internal class BottomNavigationBarContent(
    private val navBarViewState: NavBarViewState,
    private val homeScreen: HomeScreen,
    private val onScrollToTop: () -> Unit,
    private val onTabSelected: (Section, Section) -> Unit,
    private val trackingViewModel: SectionViewModel,
    private val onToolTipClicked: () -> Unit,
) {

    @Composable
    operator fun MultiSelectionTopBarScope.invoke() {
        // currentOrThrow throws if no Voyager navigator is provided in the composition.
        val navigator = LocalNavigator.currentOrThrow
        // The top of the stack decides which tab is drawn as selected.
        val currentScreen = navigator.lastItem

        // Keyed on the view state, so the list is rebuilt only when that state changes. The order
        // is Inbox, Calls, an optional Messaging and Contacts; with hasMessagingTab false there
        // are three tabs.
        val tabs = remember(navBarViewState) {
            buildList {
                add(HomeTab.Inbox(badgeCount = navBarViewState.inboxBadgeCount))
                add(HomeTab.Calls)
                if (navBarViewState.hasMessagingTab) {
                    add(HomeTab.Messaging(toolTipViewState = navBarViewState.messagingToolTip))
                }
                add(HomeTab.Contacts)
            }
        }

        tabs.forEach { tab ->
            val screen = rememberScreen(tab.route)
            val section = homeScreen.toSection(screen)
            // Classes are compared rather than instances, so a screen of the same type with
            // different arguments still counts as selected.
            val isSelected = currentScreen::class == screen::class

            // A description of "Calls" yields the tag "bottom-nav-gCalls".
            val navigationItemID = "bottom-nav-g${tab.contentDescription}"
            NavigationBarItem(
                icon = {
                    val iconRes = if (isSelected) {
                        tab.selectedIcon
                    } else {
                        tab.unselectedIcon
                    }
                    val iconColor = if (isSelected) {
                        AppTheme.colors.icon.brand
                    } else {
                        AppTheme.colors.icon.secondary
                    }

                    ConditionalWrapper(
                        condition = { tab.toolTipViewState != null },
                        wrapper = {
                            homeScreen.Tooltip(
                                toolTipViewState = tab.toolTipViewState,
                                onToolTipClicked = onToolTipClicked,
                            ) { it() }
                        }
                    ) {
                        Icon(
                            painter = rememberVectorPainter(ImageVector.vectorResource(iconRes)),
                            modifier = Modifier.size(iconSize),
                            tint = IconTint(iconColor),
                            contentDescription = tab.contentDescription,
                        )
                        // The badge is only shown for a positive count
                        tab.badgeCount?.takeIf { it > 0 }?.let { badgeCount ->
                            Badge(
                                modifier = Modifier.offset(x = iconSize / 2, y = (-2).dp),
                                count = badgeCount,
                            )
                        }
                    }
                },
                label = {
                    PlainText(
                        text = stringResource(tab.titleResId),
                        style = AppTheme.typography.supportingBoldS.withColor(
                            if (isSelected) AppTheme.colors.content.brand else AppTheme.colors.content.secondary,
                        ),
                    )
                    PlainText(
                        text = tab.badgeCount?.toString() ?: "",
                        modifier = Modifier.testTag(
                            tag = "badge-${tab.route::class.java.simpleName}"
                        ),
                        style = TextStyle(
                            fontSize = 1.sp,
                            color = Color.Transparent
                        ),
                    )
                },
                selected = isSelected,
                onClick = {
                    if (isSelected) {
                        // Re-tapping the active tab never navigates; it only asks the caller to
                        // scroll.
                        onScrollToTop()
                    } else {
                        // replaceAll clears the back stack, so switching tabs does not pile
                        // screens on top of each other.
                        navigator.replaceAll(screen)
                        // The second argument is the previously stored section, read here before
                        // the next line replaces it.
                        onTabSelected(section, trackingViewModel.section)
                        trackingViewModel.section = homeScreen.toSection(tab.route)
                    }
                },
                modifier = Modifier
                    .testTag(navigationItemID)
                    .semantics(
                        mergeDescendants = true,
                        properties = {},
                    ),
            )
        }
    }
}

/**
 * Shared by the icon size and the badge offset: the badge sits 12dp right, halfway across the 24dp
 * icon.
 */
private val iconSize = 24.dp
