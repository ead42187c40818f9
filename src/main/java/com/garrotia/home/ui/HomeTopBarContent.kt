/*
 * Builds the home top bar from the top screen on the navigator, the view model's avatar and
 * availability flows, and menu actions collected from LocalMenuActions. A LaunchedEffect copies
 * the menu actions into remembered state, so the custom action bar and the default bar both read
 * the same list.
 */
package com.garrotia.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.home.HomeViewModel
import unnamed.ActionBarScreen
import unnamed.ConversationMenuAction
import unnamed.LocalMenuActions
import unnamed.TractorTheme

class HomeTopBarContent(
    private val viewModel: HomeViewModel,
    private val homeScreen: HomeScreen,
) {
    @Composable
    operator fun invoke() {
        val navigator = LocalNavigator.currentOrThrow
        val actionMenu = LocalMenuActions.currentOrThrow
        // The top screen is read again on each recomposition.
        val topScreen = navigator.lastItem
        val avatarState by viewModel.avatarStateFlow.collectAsStateWithLifecycle()
        val availabilityState by viewModel.availabilityEvents.collectAsStateWithLifecycle()
        val menuActions = remember {
            mutableStateOf<List<ConversationMenuAction>>(emptyList())
        }
        // Keyed on actionMenu, so collection restarts only when a different provider is supplied.
        LaunchedEffect(actionMenu) {
            actionMenu.actions.collect { menuActions.value = it }
        }
        // The top screen may replace the default top bar with its own action bar
        val hasMultiSelection = (topScreen as? ActionBarScreen)?.setupActionBar {
            homeScreen.MenuActions(
                actions = menuActions.value,
                iconColor = TractorTheme.colors.icon.inverted
            )
        }

        // A null result (the top screen is not an ActionBarScreen) and false both fall through to
        // the default bar, and only true suppresses it.
        if (hasMultiSelection != true) TopAppBar(
            avatar = avatarState,
            availability = availabilityState,
            screen = topScreen,
            actions = { homeScreen.MenuActions(menuActions.value) },
        )
    }
}
