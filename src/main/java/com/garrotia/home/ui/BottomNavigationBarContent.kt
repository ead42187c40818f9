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
import unnamed.KO2

/**
 * Draws one navigation item per home tab. Tapping the selected tab again scrolls to the top
 * instead of navigating.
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
        // Throws if no navigator is provided, so this must be composed inside a navigator.
        val navigator = LocalNavigator.currentOrThrow
        // The top of the back stack decides which tab counts as selected.
        val currentScreen = navigator.lastItem

        // Rebuilt only when navBarViewState changes. List order is display order, and the
        // messaging tab is inserted before Contacts only when enabled.
        val tabs = remember(navBarViewState) {
            buildList {
                add(HomeTab.InboxTab(badgeCount = navBarViewState.inboxBadgeCount))
                add(HomeTab.CallsTab)
                if (navBarViewState.hasMessagingTab) {
                    add(HomeTab.MessagingTab(toolTipViewState = navBarViewState.messagingToolTip))
                }
                add(HomeTab.ContactsTab)
            }
        }

        tabs.forEach { tab ->
            val screen = rememberScreen(tab.route)
            val section = homeScreen.toSection(screen)
            // Compares classes, not instances, so the freshly remembered screen still matches the
            // one already on the stack.
            val isSelected = currentScreen::class == screen::class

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
                        topWrapper = {
                            homeScreen.Tooltip(
                                tooltipViewState = tab.toolTipViewState,
                                onClick = onToolTipClicked,
                            ) { it() }
                        }
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(iconRes),
                            modifier = Modifier.size(iconSize),
                            tint = IconTint(iconColor),
                            contentDescription = tab.contentDescription,
                        )
                        // The badge is only shown for a positive count
                        tab.badgeCount?.takeIf { it > 0 }?.let { badgeCount ->
                            Badge(
                                modifier = Modifier.offset(x = iconSize / 2, y = (-2).dp),
                                badgeCount = badgeCount,
                            )
                        }
                    }
                },
                label = {
                    PlainText(
                        string = stringResourceCompat(tab.titleResId),
                        style = AppTheme.typography.body12Bold.withColor(
                            if (isSelected) AppTheme.colors.content.brand else AppTheme.colors.neutral.default,
                        ),
                    )
                    PlainText(
                        string = tab.badgeCount?.toString() ?: "",
                        modifier = Modifier.testTag(
                            tag = "badge-${tab.route::class.java.simpleName}"
                        ),
                        style = TextStyle(
                            fontSize = KO2.f(1),
                            color = Color.f()
                        ),
                    )
                },
                selected = isSelected,
                onClick = {
                    if (isSelected) {
                        // Reselecting the current tab never pushes a duplicate screen.
                        onScrollToTop()
                    } else {
                        navigator.p(screen)
                        // The previous section must be read here, before the next line overwrites
                        // it. Swapping the two lines would report the new tab as the previous one.
                        onTabSelected(section, trackingViewModel.section)
                        // Stored from the tab route, while the reported section above comes from
                        // the remembered screen.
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
