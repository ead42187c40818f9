/*
 * Shows a paged list of teammates, or an empty-state section when the list is empty, backed by a
 * TeammateViewModel obtained through a Hilt factory from the current lifecycle and store owners.
 * The first page is requested when the view model enters composition. Later pages are requested
 * when the list reaches its end while no load is running and more pages exist. Error resource ids
 * from the view model appear as error alerts, scroll-to-top signals reset the list position, and a
 * loader row follows the items during a load.
 */
package com.garrotia.people.teammate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.people.ui.PeopleItem
import unnamed.FeedbackStyle
import unnamed.Divider
import com.garrotia.design.compose.atom.Loader
import unnamed.CircularLoaderStyle
import unnamed.ResourceIds
import unnamed.TeammatesEmptyIllustration
import unnamed.TractorTheme
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.defaultAlertHostConfig
import unnamed.reachedBottom
import unnamed.rememberAlertHost
import unnamed.findActivity

/**
 * Being a data class, two screens built with the same navigation flag compare equal.
 */
data class TeammatesScreen(private val canNavigateToTeammateDetail: Boolean) : UniqueScreen() {

    @Composable
    override fun Content() {
        // Resolves the view model through the lifecycle owner's default factory and creation extras
        val ownerContext = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Fails with IllegalStateException at composition time when no store owner is provided.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Keyed on a class constant, so the lookup runs only when this call first enters
        // composition; the ViewModelProvider then returns the instance already kept in the store
        // rather than creating a new one.
        val viewModel = remember(TeammateViewModel::class) {
            // Throws IllegalArgumentException when the lifecycle owner does not supply a default
            // factory and creation extras.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // The Hilt factory wraps the owner's default factory and needs the hosting activity,
            // found by walking up from the composition context.
            val factory = HiltViewModelFactory.createInternal(
                ownerContext.findActivity(),
                factoryOwner.defaultViewModelProviderFactory
            )
            ViewModelProvider(
                viewModelStore,
                factory,
                factoryOwner.defaultViewModelCreationExtras
            )[TeammateViewModel::class.java]
        }

        // Keyed on the view model, so recomposition does not repeat this initial fetch.
        LaunchedEffect(viewModel) { viewModel.fetchTeammates() }

        val context = LocalContext.current
        val alertHost = rememberAlertHost(defaultAlertHostConfig())
        LaunchedEffect(viewModel, alertHost, context) {
            // Null emissions are skipped; each non-null value is used as a string resource id for
            // the alert title.
            viewModel.errors.collect {
                if (it != null) {
                    alertHost.show(true) {
                        FeedbackAlert(
                            style = FeedbackStyle.error(),
                            title = context.getString(it),
                            actionText = context.getString(ResourceIds.errorAlertAction)
                        )
                    }
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Collection pauses while the lifecycle is below STARTED and resumes afterwards.
            val teammates by viewModel.teammates.collectAsStateWithLifecycle()
            // Pagination and the loader live only in the non-empty branch, so an empty list never
            // triggers a scroll-based fetch.
            if (teammates.isEmpty()) {
                EmptySection(
                    title = stringResource(ResourceIds.emptyTeammatesTitle),
                    modifier = Modifier
                        .padding(TractorTheme.dimens.spacing.medium)
                        .testTag("emptyState"),
                    description = stringResource(ResourceIds.emptyTeammatesDescription),
                    illustration = TeammatesEmptyIllustration,
                )
            } else {
                // The list state is created inside this branch, so if the list empties and
                // refills, the scroll position starts again at the top.
                val listState = rememberLazyListState()
                LaunchedEffect(viewModel) {
                    viewModel.scrollToTop.collect {
                        // Only true values scroll; false emissions do nothing.
                        if (it) listState.scrollToItem(0)
                    }
                }

                // derivedStateOf makes readers recompose only when the bottom flag flips, not on
                // every scroll frame.
                val isAtTheEnd by remember {
                    derivedStateOf { listState.reachedBottom(0, null) }
                }
                val isLoading by viewModel.loading.collectAsStateWithLifecycle()
                val hasMore by viewModel.hasNextPage.collectAsStateWithLifecycle()

                // The effect restarts whenever any key changes. Example: at the end with loading
                // going from true to false and hasMore still true, another fetch fires, so short
                // pages chain loads until the list outgrows the viewport or pages run out.
                LaunchedEffect(isAtTheEnd, isLoading, hasMore) {
                    if (isAtTheEnd && !isLoading && hasMore) {
                        viewModel.fetchTeammates()
                    }
                }

                // The interop connection lets this list take part in nested scrolling with a
                // View-based scrolling parent.
                LazyColumn(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    state = listState,
                    contentPadding = PaddingValues(bottom = TractorTheme.dimens.spacing.extraLarge)
                ) {
                    // Keys must be unique, so two teammates with the same contact id make the list
                    // fail. Row taps get no listener when detail navigation is disabled; call taps
                    // always reach the view model.
                    itemsIndexed(
                        items = teammates,
                        key = { _, teammate -> teammate.contactInfo.id }
                    ) { index, item ->
                        PeopleItem(
                            viewState = item,
                            onCallClickedListener = viewModel::onCallButtonClicked,
                            onPeopleClickedListener = if (canNavigateToTeammateDetail) viewModel::onContactClicked else null
                        )
                        // Adds dividers only between rows, none after the last one.
                        if (index < teammates.lastIndex) {
                            Divider()
                        }
                    }

                    // The loader is a single keyed item placed after every teammate row.
                    if (isLoading && teammates.isNotEmpty()) {
                        item(key = "loader") {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally)
                                    .padding(vertical = TractorTheme.dimens.spacing.large),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Loader(
                                    style = CircularLoaderStyle(color = TractorTheme.colors.icon.primary)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
