/*
 * Shows a bottom sheet that lists the reasons for being unavailable and returns the one the user
 * picks. On entry it builds the view model through Hilt in the current view model store, starts
 * loading the reasons once, and collects them while the lifecycle allows. Each reason is drawn as
 * a row, with dividers between rows. A tap turns the row's id into an AvailabilityPreference,
 * sends it as the sheet result and then hides the sheet.
 */
package com.garrotia.unavailable.reasons.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.entity.AvailabilityPreference
import unnamed.ColumnLayoutScope
import unnamed.R
import unnamed.Divider
import unnamed.ListItem
import unnamed.TractorText
import unnamed.TractorTheme
import unnamed.findActivity
import unnamed.UnavailableReasons
import unnamed.UnavailableReasonsViewState

class UnavailableReasonScreen : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ColumnLayoutScope.Content() {
        // Runs on every recomposition, so the title always matches the current string resource.
        sheetState.setTitleText(stringResource(R.string.unavailable_reasons_title))

        val navigator = sheetNavigator
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Throws IllegalStateException when no owner is provided, before any view model work
        // starts.
        val storeOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The view model is created through the lifecycle owner's default factory and creation extras
        val viewModel = remember(UnavailableReasonsViewModel::class) {
            // Throws IllegalArgumentException when the lifecycle owner supplies no default factory
            // or creation extras.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(storeOwner.viewModelStore) {
                "$storeOwner is null or have a null viewModelStore"
            }
            // Hilt's factory wraps the owner's default factory so the view model can receive
            // injected dependencies.
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                factoryOwner.defaultViewModelProviderFactory
            )
            // ViewModelProvider.get returns the instance already held in the store if there is
            // one, so recompositions and re-entries share one view model.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(UnavailableReasonsViewModel::class.java)
        }
        // Keyed on the view model, so loading starts once per instance each time this content
        // enters composition.
        LaunchedEffect(viewModel) {
            viewModel.loadUnavailableReasons()
        }
        // Collection pauses while the lifecycle is below STARTED.
        val reasons by viewModel.reasons.collectAsStateWithLifecycle()
        LazyColumn(
            modifier = Modifier.semantics {
                // Exposes the rows' test tags as resource ids for UI automation tools.
                testTagsAsResourceId = true
            }
        ) {
            // Keys must be unique, so two reasons with the same id make the list throw; the
            // key also keeps each row's state attached to its reason when the list changes.
            itemsIndexed(
                items = reasons,
                key = { _, item -> item.id }
            ) { index, reason ->
                Reason(reason) { id ->
                    navigator.sendResult(UnavailableReasons(AvailabilityPreference.fromId(id)))
                    navigator.hide()
                }
                // Draws dividers only between rows: with three reasons, indices 0 and 1 get one
                // and index 2 does not; an empty list draws nothing.
                if (index < reasons.lastIndex)
                    Divider()
            }
        }
    }

    /**
     * Draws one reason with its label cut to a single ellipsized line and its icon text below it,
     * and passes the reason's id to onClick on tap.
     */
    @Composable
    fun Reason(
        reason: UnavailableReasonsViewState,
        onClick: (Int) -> Unit
    ) {
        ListItem(
            headlineContent = {
                TractorText(
                    text = reason.label,
                    modifier = Modifier.testTag("title"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TractorTheme.typography.body
                )
            },
            supportingContent = {
                TractorText(
                    text = reason.icon,
                    modifier = Modifier.testTag("icon"),
                    style = TractorTheme.typography.body
                )
            },
            modifier = Modifier.testTag("reason-item"),
            onClick = {
                onClick(reason.id)
            },
        )
    }

}
