package com.garrotia.people

import unnamed.ActionMenuChannel
import unnamed.ConversationMenuAction
import unnamed.R

suspend fun PeopleScreen.showCreateContactMenu(actionMenu: ActionMenuChannel, viewModel: PeopleViewModel) {
    // Sends a one-entry menu; clicking its only action opens contact editing.
    actionMenu.send(
        listOf(
            ConversationMenuAction(
                testTag = "create-contact-menu-action",
                icon = R.drawable.ic_create_contact,
                onClick = { viewModel.openContactEdition() },
            ),
        ),
    )
}
