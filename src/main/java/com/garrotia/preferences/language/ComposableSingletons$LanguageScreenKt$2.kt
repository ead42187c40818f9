/*
 * Supplies the column content of the language screen. It resolves LanguageViewModel through a
 * Hilt-wrapped view model factory and asks it once to refresh the languages. It renders the view
 * model's language state as a selectable list. Non-blank strings from languageSelections are shown
 * as error alerts through a remembered alert host. Tapping a row sends that row's locale back to
 * the view model.
 */
package com.garrotia.preferences.language

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AppTheme
import unnamed.Divider
import unnamed.FeedbackStyle
import unnamed.Icon
import unnamed.IconTint
import unnamed.LanguageOption
import unnamed.ListItem
import unnamed.LocalAlertHostState
import unnamed.R
import unnamed.Text
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.findActivity
import unnamed.rememberAlertHost
import com.garrotia.design.compose.extended.tag.input.label

internal val languageAlertHostContent: @Composable ColumnScope.() -> Unit = {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModelClass = LanguageViewModel::class
    // Resolves the view model with the owner's default factory and creation extras.
    val viewModel = remember(viewModelClass) {
        // The lifecycle owner must also supply the default factory and creation extras; if the
        // cast fails, requireNotNull throws IllegalArgumentException naming the owner.
        val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
            "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
        }
        val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
            "$viewModelStoreOwner is null or have a null viewModelStore"
        }
        // Wraps the owner's default factory in Hilt's factory, using the activity found from the
        // context, so LanguageViewModel can be built with injected dependencies.
        val factory = HiltViewModelFactory.createInternal(context.findActivity(), factoryOwner.defaultViewModelProviderFactory)
        // The provider returns any instance already kept in the store, so later compositions on
        // the same owner get the same view model.
        ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)[LanguageViewModel::class.java]
    }
    val alertHost = rememberAlertHost(LocalAlertHostState)
    LaunchedEffect(alertHost) {
        // The collection runs while this effect stays in composition and restarts if alertHost
        // changes; blank messages are skipped so no empty alert appears.
        viewModel.languageSelections.collect { error ->
            if (error.isNotBlank()) {
                alertHost.show {
                    // The dismiss label is resolved inside the alert's own composable content, not
                    // at collection time.
                    FeedbackAlert(style = FeedbackStyle.error(), message = error, actionText = stringResource(R.string.alert_dismiss))
                }
            }
        }
    }
    LaunchedEffect(Unit) { viewModel.refreshLanguages() }
    val languages by viewModel.languages.collectAsStateWithLifecycle()
    LazyColumn {
        // Rows are keyed by locale, so locales must be unique in the list because LazyColumn
        // rejects duplicate keys.
        items(languages, key = LanguageOption::locale) { language ->
            ListItem(
                modifier = Modifier
                    .testTag("languageItem")
                    .semantics(mergeDescendants = true) {},
                headlineContent = {
                    Text(
                        text = stringResource(language.nameRes),
                        style = AppTheme.typography.bodyLarge,
                        modifier = Modifier.testTag("languageText")
                    )
                },
                leadingContent = {
                    if (language.isSelected) {
                        // Only the selected language shows the checkmark; other rows leave the
                        // leading slot empty.
                        Icon(
                            painter = painterResource(R.drawable.design_language_ic_checkmark_24),
                            contentDescription = "",
                            tint = IconTint(AppTheme.colors.icon.primary),
                            modifier = Modifier.testTag("languageIcon")
                        )
                    }
                },
                onClick = { viewModel.onLanguageSelected(language.locale) }
            )
            // A divider follows each row, including the last one.
            Divider()
        }
    }
}
