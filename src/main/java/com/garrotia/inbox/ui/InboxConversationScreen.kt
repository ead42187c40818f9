package com.garrotia.inbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.conversations.shared.ui.conversationsTopBar
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.shared.LocalHomeViewModelStoreOwner
import unnamed.ActionBarScreen
import unnamed.ConversationInboxViewModel
import unnamed.ModalBottomSheetConfig

internal class InboxConversationScreen :
    UniqueScreen(),
    ActionBarScreen {
    @Composable
    override fun Content() {
        NavigableModalBottomSheetHost(sheetConfig = ModalBottomSheetConfig(true)) {
            ConversationSheetNavigatorContent()
        }
    }

    @Composable
    override fun setupActionBar(multiSelectionMenuActions: @Composable () -> Unit): Boolean {
        // Taken from the home store owner, so it is shared with others using that owner rather
        // than scoped to this screen; currentOrThrow throws when no owner is provided.
        val conversationsViewModel = viewModel<ConversationInboxViewModel>(
            viewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow,
        )
        // Collection pauses while the lifecycle is below STARTED.
        val conversations by conversationsViewModel.conversations.collectAsStateWithLifecycle()

        return conversationsTopBar(
            multiSelectionMenuActions = multiSelectionMenuActions,
            conversations = conversations,
            selectionCallbacks = conversationsViewModel,
        )
    }
}
