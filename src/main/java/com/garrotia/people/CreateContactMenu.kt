/*
 * Puts a single create-contact action into the screen's action menu. Tapping that action forwards
 * the click to the view model.
 */
package com.garrotia.people

import unnamed.ConversationMenuAction
import unnamed.MenuActions
import unnamed.R

fun PeopleScreen.showCreateContactMenu(actionMenu: MenuActions, viewModel: PeopleViewModel) {
    // The action list is built again on each call.
    actionMenu.update(
        listOf(
            ConversationMenuAction(
                testTag = "create-contact-menu-action",
                icon = R.drawable.ic_create_contact,
                onClick = { viewModel.onAddContactClicked() },
            ),
        ),
    )
}
