package com.garrotia.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.extended.badge.Badge
import com.garrotia.entity.analytics.Section
import unnamed.AppTheme
import unnamed.NavBarViewState
import unnamed.SectionViewModel

/**
 * One navigation item per home tab, in display order: inbox, calls, messaging (only when on),
 * contacts. Tapping the selected tab again scrolls to the top instead of navigating.
 */
@Composable
internal fun HomeNavigationTabs(
    navBarViewState: NavBarViewState,
    trackingViewModel: SectionViewModel,
    onTabSelected: (Section, Section) -> Unit,
    onScrollToTop: () -> Unit,
) {
    val navigator = LocalNavigator.currentOrThrow
    // The top of the back stack decides which tab counts as selected.
    val currentScreen = navigator.lastItem
    val tabs = remember(navBarViewState) {
        buildList {
            add(HomeTab.Inbox(badgeCount = navBarViewState.inboxBadgeCount))
            add(HomeTab.Calls)
            if (navBarViewState.hasMessagingTab) {
                add(HomeTab.Messaging(toolTipViewState = navBarViewState.toolTipViewState))
            }
            add(HomeTab.Contacts)
        }
    }
    Row {
        tabs.forEach { tab ->
            val screen = rememberScreen(tab.route)
            // Compares classes, not instances, so the remembered screen matches the one on the stack.
            val isSelected = currentScreen::class == screen::class
            NavigationBarItem(
                selected = isSelected,
                onClick = {
                    if (isSelected) {
                        onScrollToTop()
                    } else {
                        navigator.replaceAll(screen)
                        // The previous section is read before it is overwritten.
                        onTabSelected(tab.section, trackingViewModel.section)
                        trackingViewModel.section = tab.section
                    }
                },
                icon = {
                    Box {
                        Icon(
                            imageVector = ImageVector.vectorResource(if (isSelected) tab.selectedIcon else tab.unselectedIcon),
                            contentDescription = tab.contentDescription,
                            modifier = Modifier.size(AppTheme.dimens.icon.medium),
                            tint = if (isSelected) AppTheme.colors.icon.brand else AppTheme.colors.icon.secondary,
                        )
                        // The badge is only shown for a positive count.
                        tab.badgeCount?.takeIf { it > 0 }?.let { badgeCount ->
                            Badge(
                                modifier = Modifier.offset(x = AppTheme.dimens.icon.medium / 2, y = (-2).dp),
                                count = badgeCount,
                            )
                        }
                    }
                },
                label = {
                    Text(
                        text = stringResource(tab.titleResId),
                        color = if (isSelected) AppTheme.colors.content.brand else AppTheme.colors.content.secondary,
                    )
                },
                modifier = Modifier.testTag("bottom-nav-g${tab.contentDescription}"),
            )
        }
    }
}

private val HomeTab.section: Section
    get() = when (this) {
        is HomeTab.Inbox -> Section.INBOX_OPEN_MAIN
        HomeTab.Calls -> Section.HISTORY
        is HomeTab.Messaging -> Section.MESSAGING_TAB
        HomeTab.Contacts -> Section.PEOPLE_TAB
    }
