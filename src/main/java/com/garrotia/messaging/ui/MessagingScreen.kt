package com.garrotia.messaging.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.conversations.shared.ConversationsViewModel
import com.garrotia.conversations.shared.ui.ConversationsTopBar
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.shared.LocalHomeViewModelStoreOwner
import unnamed.ActionBarConfigurable
import unnamed.SheetProperties

internal class MessagingScreen : UniqueScreen(),
    ActionBarConfigurable {

    @Composable
    override fun Content() {
        NavigableModalBottomSheetHost(
            properties = SheetProperties(true),
            content = { }
        )
    }

    @Composable
    override fun setupActionBar(multiSelectionMenuActions: @Composable () -> Unit) : Boolean {
        // The view model is scoped to the home store owner, not this screen, so it outlives the
        // screen; currentOrThrow throws when no owner is provided.
        val homeVm = LocalHomeViewModelStoreOwner.currentOrThrow
        val vm : ConversationsViewModel = viewModel(viewModelStoreOwner = homeVm)
        // Collection stops below the STARTED lifecycle state, so the top bar gets no updates while
        // stopped.
        val state by vm.conversations.collectAsStateWithLifecycle()
        return ConversationsTopBar (
            multiSelectionMenuActions = multiSelectionMenuActions,
            phoneNumberState = state,
            viewModel = vm
        )
    }

}
