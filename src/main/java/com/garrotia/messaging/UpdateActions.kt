/*
 * Keeps the action menu in step with the view model. It sets a first list at once, then rebuilds
 * the list on each menu-count update. The mark-all-as-read item appears only when the count
 * checked is above zero, and the filter and edit items are always present.
 */
package com.garrotia.messaging

import unnamed.ActionItem
import unnamed.ActionMenu

internal suspend fun UpdateActions(
    viewModel: MessagingViewModel,
    actionMenu: ActionMenu,
    markAllAsRead: ActionItem,
    filterAction: ActionItem,
    editAction: ActionItem,
) {
    actionMenu.setActions(
        buildList {
            // Before any update arrives, only the filter badge count decides whether
            // mark-all-as-read is listed.
            if (viewModel.filterBadgeCount.value > 0) {
                add(markAllAsRead)
            }
            add(filterAction)
            add(editAction)
        }
    )
    viewModel.menuCount.collect { (filterBadgeCount, unreadCount) ->
        actionMenu.setActions(
            buildList {
                if (unreadCount > 0) {
                    add(markAllAsRead)
                }
                // The copy keeps the item's other fields and sets its count; for example, a badge
                // count of 3 gives a filter item with count 3.
                add(filterAction.copy(count = filterBadgeCount))
                add(editAction)
            }
        )
    }
}
