package com.garrotia.home.ui

import com.garrotia.navigation.routing.Routes
import unnamed.Drawables
import unnamed.StringRes
import unnamed.ToolTipViewState

/**
 * Represents the selectable tabs in the app.
 *
 * Known tabs:
 * - [HomeTab.Calls] - Call history
 * - [HomeTab.Contacts] - Contacts list
 * - [HomeTab.Inbox] - Conversations/messages
 * - [HomeTab.Messaging] - Direct messaging (with tooltip)
 *
 * @property route Navigation route
 * @property titleResId String resource for tab label
 * @property unselectedIcon Drawable resource for unselected state
 * @property selectedIcon Drawable resource for selected state
 * @property contentDescription Accessibility description
 * @property badgeCount Number for badge (null = no badge)
 * @property toolTipViewState Tooltip content (null = no tooltip)
 */
sealed class HomeTab(
    val route: Routes,
    val titleResId: Int,
    val unselectedIcon: Int,
    val selectedIcon: Int,
    val contentDescription: String? = null,
    open val badgeCount: Int? = null,
    open val toolTipViewState: ToolTipViewState? = null,
){
    // Inbox tab
    data class Inbox(
        override val badgeCount: Int?
    ) : HomeTab(
        route = Routes.InboxConversation,
        titleResId = StringRes.inbox_tab_title,
        unselectedIcon = Drawables.ic_inbox,
        selectedIcon = Drawables.ic_inbox,
        contentDescription = "conversations-tab",
        badgeCount = badgeCount,
        toolTipViewState = null,
    )

    // Calls tab
    data object Calls : HomeTab(
        route = Routes.History,
        titleResId = StringRes.calls_tab_title,
        unselectedIcon = Drawables.ic_calls,
        selectedIcon = Drawables.ic_calls,
        contentDescription = "calls-tab",
        badgeCount = null,
        toolTipViewState = null,
    )

    // Contacts tab
    data object Contacts : HomeTab(
        route = Routes.Contacts(),
        titleResId = StringRes.contacts_tab_title,
        unselectedIcon = Drawables.ic_contacts,
        selectedIcon = Drawables.ic_contacts,
        contentDescription = "people-tab",
        badgeCount = null,
        toolTipViewState = null,
    )

    // Messaging tab
    data class Messaging(
        override val toolTipViewState: ToolTipViewState?,
    ) : HomeTab(
        route = Routes.Messaging,
        titleResId = StringRes.messaging_tab_title,
        unselectedIcon = Drawables.ic_messaging,
        selectedIcon = Drawables.ic_messaging,
        contentDescription = "messaging-tab",
        badgeCount = null,
        toolTipViewState = toolTipViewState,
    )
}
