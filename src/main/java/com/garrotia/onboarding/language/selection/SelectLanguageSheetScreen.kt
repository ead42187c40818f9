/*
 * Shows a bottom sheet listing language options, each row with its name and a check icon when it
 * is selected, with dividers between rows. The sheet title comes from a string resource, and the
 * view model is fetched from the current ViewModelStoreOwner through Hilt's factory, so lookups
 * through the same store share one instance. Tapping a row hands its locale to the view model and
 * hides the sheet, and the view model decides whether navigation follows.
 */
package com.garrotia.onboarding.language.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen

import unnamed.ColumnLayoutScope
import unnamed.DesignTheme
import unnamed.Divider
import unnamed.Icon
import unnamed.IconTint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.LanguageOption
import unnamed.ListItem
import unnamed.R
import unnamed.Text
import unnamed.findActivity

object SelectLanguageSheetScreen : SimpleSheetScreen {
    @Composable
    override fun ColumnLayoutScope.Content() {
        // The title is set again on each recomposition of Content, so it always uses the string
        // for the current locale.
        getSheetState().setTitleText(
            stringResource(R.string.select_language_title)
        )
        val sheetNavigator = getSheetNavigator()
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Without an owner, checkNotNull throws IllegalStateException here, before any view model
        // lookup is tried.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Builds the view model through the injecting factory, remembered per view model class
        val viewModel = remember(SelectLanguageViewModel::class) {
            // The lifecycle owner must also provide the default factory and creation extras; if it
            // doesn't, requireNotNull throws IllegalArgumentException inside the remember block.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // ViewModelProvider returns the instance already held in the store for this class, if
            // there is one. The Hilt factory wraps the default factory and needs the Activity
            // reached from the context.
            ViewModelProvider(
                viewModelStore,
                HiltViewModelFactory.createInternal(
                    context.findActivity(),
                    factoryOwner.defaultViewModelProviderFactory,
                ),
                factoryOwner.defaultViewModelCreationExtras,
            ).get(SelectLanguageViewModel::class.java)
        }
        // Collection runs only while the lifecycle is at least STARTED, and each new list emitted
        // triggers a recomposition of the rows.
        val languages = viewModel.languages.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier.padding(DesignTheme.dimensions.spacing.medium)
                .background(DesignTheme.colors.surface.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each option becomes one row, and the index is used only to place dividers. On a
            // click the locale is handed over before hiding, but the view model's check runs in
            // its own coroutine, so the sheet closes even when the locale turns out to be
            // unsupported.
            languages.value.forEachIndexed { index, item: LanguageOption ->
                LanguageItem(
                    text = stringResource(item.nameRes),
                    isSelected = item.isSelected,
                    onClick = {
                        viewModel.onLanguageSelected(item.locale)
                        sheetNavigator.hide()
                    },
                )
                // Dividers go only between rows: with three options, indices 0 and 1 each get one
                // and index 2 (the lastIndex) gets none. An empty list draws nothing at all.
                if (index != languages.value.lastIndex) {
                    Divider()
                }
            }
        }
    }

    /**
     * Draws one row with the text as its headline and shows the check icon in the trailing slot
     * only when isSelected is true. Merging descendant semantics makes accessibility treat the row
     * as a single node, and the test tags let UI tests find the row, the name and the icon.
     */
    @Composable
    private fun LanguageItem(
        text: String,
        isSelected: Boolean = false,
        onClick: () -> Unit,
    ) {
        ListItem(
            headlineContent = {
                Text(
                    text = text,
                    modifier = Modifier.testTag("languageName"),
                    style = DesignTheme.typography.body,
                )
            },
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .testTag("languageItem"),
            trailingContent = {
                if (isSelected) {
                    // The icon has no content description, so it adds no spoken label of its own
                    // for the selection state.
                    Icon(
                        modifier = Modifier.testTag("selectedIcon"),
                        painter = painterResource(R.drawable.ic_selected),
                        contentDescription = null,
                        tint = IconTint(DesignTheme.colors.icon.highlight),
                    )
                }
            },
            onClick = onClick,
        )
    }
}
