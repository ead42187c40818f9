/*
 * Shows the inbox as a horizontal pager with a to-do tab, plus a messaging tab when the view
 * model's feature flow allows it. Content resolves an InboxViewModel through an injecting factory
 * and a TrackingViewModel scoped to the home owner, then hands their callbacks to UI. UI shows a
 * loader until the flag has a value, then builds the pager. On each page change it reports the new
 * tab together with the section that was current before the switch. It also listens for home
 * navigation events that jump to the messaging tab.
 */
package com.garrotia.inbox.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.circularLoader
import com.garrotia.design.compose.navigation.drawer.LocalDrawerNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.scaffold.pager.HorizontalViewPager
import com.garrotia.design.compose.scaffold.pager.Page
import com.garrotia.design.compose.scaffold.pager.rememberViewPagerState
import com.garrotia.entity.analytics.Section
import com.garrotia.navigation.routing.Routes
import com.garrotia.navigation.routing.Routes.Inbox.Page.Messaging
import com.garrotia.navigation.routing.Routes.Inbox.Page.Todo
import com.garrotia.shared.HomeNavigationViewModel
import com.garrotia.shared.LocalHomeViewModelStoreOwner
import unnamed.ContextActivityResolver
import unnamed.OpenMessaging
import unnamed.TrackingViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

data class InboxScreen(
    val initialPage: Routes.Inbox.Page = Todo,
) : UniqueScreen() {
    @Composable
    override fun Content() {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            val context = LocalContext.current
            val lifecycleOwner = LocalLifecycleOwner.current
            // Without a provided owner this throws IllegalStateException before any view model is
            // created.
            val owner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Built with the activity's injecting factory on top of the owner's default factory.
            val viewModel: InboxViewModel = remember(InboxViewModel::class) {
                // The remember key is a constant, so this lookup runs only once while the
                // composable stays composed. requireNotNull throws IllegalArgumentException with
                // the given message when the lifecycle owner cannot supply a default factory.
                val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                    "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
                }
                val viewModelStore = requireNotNull(owner.viewModelStore) {
                    "$owner is null or have a null viewModelStore"
                }
                // The activity is found from the composition context, and the owner's default
                // factory is passed in as the fallback.
                val factory = HiltViewModelFactory.createInternal(
                    ContextActivityResolver.findActivity(context),
                    factoryOwner.defaultViewModelProviderFactory,
                )
                // get returns the instance already held in this store if there is one, so the view
                // model outlives recompositions.
                ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                    .get(InboxViewModel::class.java)
            }
            // Scoped to the home owner's store, so this instance is shared with every other lookup
            // made against that owner.
            val trackingViewModel: TrackingViewModel =
                viewModel(viewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow)
            // Holds null until the flow emits, and UI treats null as still loading. Collection
            // pauses while the lifecycle is below STARTED.
            val hasMessaging by viewModel.featureFlag().collectAsStateWithLifecycle()
            val navigator = LocalDrawerNavigator.currentOrThrow
            // The effect restarts on every change to isOpen, but it only reports openings, along
            // with the tracking view model's current section.
            LaunchedEffect(navigator.isOpen) {
                if (navigator.isOpen) viewModel.onDrawerOpened(trackingViewModel.currentSection)
            }

            UI(
                hasMessaging = hasMessaging,
                onTabChanged = viewModel::onTabChanged,
                onSectionChanged = trackingViewModel::currentSection::set,
            )
        }
    }

    @Composable
    private fun UI(
        hasMessaging: Boolean?,
        onTabChanged: (tab: Routes.Inbox.Page, section: Section) -> Unit,
        onSectionChanged: (Section) -> Unit,
    ) {
        // The early return means the section state and the pager are only created once the flag is
        // known.
        if (hasMessaging == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                circularLoader()
            }
            return
        }
        // Starts at INBOX_OPEN_MAIN, so the first page change reports that value as the previous
        // section.
        var currentSection: Section by remember { mutableStateOf(Section.INBOX_OPEN_MAIN) }
        val viewPagerState = rememberViewPagerState(
            tabs = if (hasMessaging) {
                listOf(Todo, Messaging)
            } else {
                listOf(Todo)
            },
            initialTab = initialPage,
        )
        HorizontalViewPager(
            state = viewPagerState,
            page = { page ->
                when (page) {
                    Todo -> rememberScreen(Routes.InboxTodo) as Page

                    Messaging -> rememberScreen(Routes.InboxMessaging) as Page
                }
            },
            onPageChanged = { page ->
                onTabChanged(page, currentSection)
                val section = if (page == Todo) {
                    Section.INBOX_OPEN_CALLS
                } else {
                    Section.INBOX_OPEN_MESSAGES
                }
                onSectionChanged(section)
                currentSection = section
            },
        )

        // This comes from the same home owner as the tracking view model, so it sees the
        // navigation events sent there.
        val homeNavigationViewModel: HomeNavigationViewModel =
            viewModel(viewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow)
        // Switches to the messaging tab when the home navigation asks for it.
        LaunchedEffect(homeNavigationViewModel) {
            // Collection runs while UI stays composed and restarts only if the view model instance
            // changes. Any event other than OpenMessaging is ignored.
            homeNavigationViewModel.redirectToMessageFlow.collect { event ->
                if (event == OpenMessaging) viewPagerState.jumpTo(Messaging)
            }
        }
    }
}
