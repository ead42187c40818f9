/*
 * Shows the account's teams as a scrolling list inside a sheet. Content sets the sheet's title and
 * disables it through sheetState, then gets AccountViewModel from the current ViewModelStore
 * through a Hilt-aware factory and collects its teams state. Until that state holds at least one
 * team, a single loading row is shown. After that, each team becomes a TeamItem, with a divider
 * between neighbours.
 */
package com.garrotia.account

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import unnamed.Divider
import unnamed.LayoutScope
import unnamed.ResourceIds
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.findActivity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection as rememberNestedScrollConnection

object AccountTeamsScreen : UniqueScreen(), SimpleSheetScreen {

    /**
     * If this object is restored through Java serialization, this hook returns the one existing
     * instance instead of a new copy.
     */
    private fun readResolve(): Any = AccountTeamsScreen

    @Composable
    override fun LayoutScope.Content() {
        sheetState.setTitleText(stringResource(ResourceIds.account_teams_title))
        sheetState.setSubtitle("")
        sheetState.setEnabled(false)

        // Resolves the view model through the lifecycle owner's default factory.
        val viewModel: AccountViewModel = run {
            val localContext = LocalContext.current
            val lifecycleOwner = LocalLifecycleOwner.current
            // Throws IllegalStateException when the composition provides no ViewModelStoreOwner.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // The key is a constant, so the lookup runs once and is kept for as long as this call
            // stays in the composition.
            remember(AccountViewModel::class) {
                // The lifecycle owner must also supply a default factory and creation extras; if
                // it doesn't, this throws IllegalArgumentException.
                val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                    "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
                }
                val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                    "$viewModelStoreOwner is null or have a null viewModelStore"
                }
                // Wraps the owner's default factory so that Hilt-injected view models get their
                // dependencies, with other classes left to the default factory.
                val factory: ViewModelProvider.Factory = HiltViewModelFactory.createInternal(
                    findActivity(localContext),
                    factoryOwner.defaultViewModelProviderFactory,
                )
                // get returns the instance the store already holds for this class and uses the
                // factory only when there is none yet.
                ViewModelProvider(
                    viewModelStore,
                    factory,
                    factoryOwner.defaultViewModelCreationExtras,
                ).get(AccountViewModel::class.java)
            }
        }

        // Collects only while the lifecycle is at least STARTED, and recomposes the list on each
        // new value.
        val teams by viewModel.teamsState.collectAsStateWithLifecycle()
        // A null state and a state with no teams both give an empty list here.
        val items = teams?.teams.orEmpty()

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(connection = rememberNestedScrollConnection()),
        ) {
            // An empty list shows only the loader, and returning stops any team rows from being
            // added.
            if (items.isEmpty()) {
                item(key = "loading-state", content = ComposableSingletonsAccountTeamsScreenKt.loader)
                return@LazyColumn
            }

            itemsIndexed(items) { i, team ->
                TeamItem(team)

                // With three teams (indices 0 to 2), dividers follow indices 0 and 1 only, so the
                // last row has none.
                if (i < items.lastIndex) {
                    Divider()
                }
            }
        }
    }
}
