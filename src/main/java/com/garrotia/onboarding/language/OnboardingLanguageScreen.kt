/*
 * Shows the onboarding language step, where the current language is displayed and can be changed
 * before continuing. The screen gets its view model from a Hilt factory and observes two state
 * flows: the language and whether continuing is in progress. Each route the view model emits is
 * resolved through the screen registry and replaces this screen. The layout sits inside a modal
 * bottom sheet host, so tapping the language row's button pushes the selection sheet onto that
 * host's own navigator. Whether `selected` is null decides which label the language row shows.
 */
package com.garrotia.onboarding.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.onboarding.language.selection.SelectLanguageSheetScreen
import unnamed.ModalProperties
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.core.registry.ScreenRegistry
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.findActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import unnamed.BorderlessButton
import unnamed.FilledButton
import androidx.compose.foundation.Image
import unnamed.ListItem
import unnamed.LoadingIndicator
import unnamed.PlainText
import unnamed.ConversationResult
import unnamed.R
import unnamed.TractorTheme

/**
 * A null `selected` marks the first run; any non-null value, even an empty one, counts as a return
 * visit.
 */
data class OnboardingLanguageScreen(
    val selected: String?,
) : UniqueScreen() {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Throws IllegalStateException during composition if no store owner is provided, before
        // any view model work starts.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The lifecycle owner's default factory is wrapped so the view model is created through the activity-scoped factory
        val viewModel = remember(OnboardingLanguageViewModel::class) {
            // The block runs only on first composition because its key is a constant class
            // reference. A lifecycle owner without a default factory fails here with
            // IllegalArgumentException.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // The activity found from the composition's context is combined with the owner's
            // default factory, so Hilt can construct the view model with its injected
            // dependencies.
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                factoryOwner.defaultViewModelProviderFactory,
            )
            // `get` returns the instance already held in this store if there is one, so the same
            // view model survives recomposition for as long as the store lives.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(OnboardingLanguageViewModel::class.java)
        }
        val navigator = LocalNavigator.currentOrThrow

        val routes = viewModel.routes

        // `replace` swaps out the current screen rather than pushing onto it, so going back does
        // not return to this step. Remembering keyed on the route avoids a registry lookup on
        // every recomposition for the same route.
        routes.consumeAsState(navigator) { route ->
            val screen = remember(route) { ScreenRegistry.get(route) }
            navigator.replace(screen)
        }

        // Both flows are collected only while the lifecycle is at least started, so no updates
        // arrive while the screen is in the background.
        val language by viewModel.language.collectAsStateWithLifecycle()
        val continueInProgress by viewModel.continueInProgress.collectAsStateWithLifecycle()
        // For example, `selected` = "en" makes isFirstRun false and displayIcon true, so the row
        // uses the "changed" title. A null `selected` gives the "current" title.
        val isFirstRun = selected == null

        NavigableModalBottomSheetHost(
            properties = ModalProperties(true),
        ) { sheetNavigator ->
            LanguageSelectionEntry(
                language = language,
                displayIcon = !isFirstRun,
                onContinueClick = viewModel::onContinueButtonClicked,
                continueInProgress = continueInProgress,
                onLanguageClick = { sheetNavigator.push(SelectLanguageSheetScreen) },
            )
        }
    }
}

/**
 * Renders one list row with a title, the language name and a trailing button whose enabled state
 * and click come from the caller.
 */
@Composable
private fun CurrentLanguage(
    title: String,
    language: String,
    isChangeLanguageEnabled: Boolean,
    onChangeLanguageClicked: () -> Unit
) {
    // The row's children are merged into one semantics node, so accessibility services announce
    // the title and language together.
    ListItem(
        headlineContent = {
            PlainText(
                title,
                modifier = Modifier.testTag("languageSelectionTitle"),
                style = TractorTheme.typography.titleSmall
            )
        },
        modifier = Modifier
            .clip(TractorTheme.shapes.medium)
            .semantics(mergeDescendants = true) {},
        supportingContent = {
            PlainText(
                language,
                modifier = Modifier.testTag("languageSelectionDescription"),
                style = TractorTheme.typography.bodyMedium
            )
        },
        trailingContent = {
            BorderlessButton(
                enabled = isChangeLanguageEnabled,
                onClick = onChangeLanguageClicked
            ) {
            }
        },
    )
}

/**
 * Lays out, from top to bottom, a title, an illustration, a subtitle, an optional current-language
 * row and the continue button.
 */
@Composable
private fun LanguageSelectionEntry(
    language: ConversationResult?,
    displayIcon: Boolean,
    onContinueClick: () -> Unit,
    continueInProgress: Boolean,
    onLanguageClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = TractorTheme.dimens.spacing.medium,
                end = TractorTheme.dimens.spacing.medium,
                bottom = TractorTheme.dimens.spacing.medium,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlainText(
            text = stringResource(R.string.onboarding_language_title),
            modifier = Modifier
                .padding(top = TractorTheme.dimens.spacing.large, bottom = TractorTheme.dimens.spacing.l)
                .testTag("title"),
            style = TractorTheme.typography.headlineMedium
        )
        // The weight gives the image all vertical space left over after the other children, which
        // pushes the lower column to the bottom. The null description marks the image as
        // decorative.
        Image(
            painterResource(R.drawable.onboarding_language_illustration),
            contentDescription = null,
            modifier = Modifier
                .weight(1F)
                .testTag("languageImage")
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PlainText(
                text = stringResource(R.string.onboarding_language_subtitle),
                style = TractorTheme.typography.headlineMedium,
                modifier = Modifier.testTag("subtitle"),
            )
            // While the language is still null, the row is omitted entirely and only the subtitle
            // and button appear in this column.
            language?.let {
                val languageTitle = if (displayIcon) {
                    stringResource(R.string.onboarding_language_changed)
                } else {
                    stringResource(R.string.onboarding_language_current)
                }
                // The change-language button is disabled while continuing is in progress, so the
                // sheet cannot be opened during that step.
                CurrentLanguage(languageTitle, stringResource(it.nameRes), !continueInProgress, onLanguageClick)
            }
            FilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("continueButton"),
                onClick = onContinueClick
            ) {
                // Exactly one of the two children is shown, keyed on continueInProgress, so the button
                // swaps its label for a spinner while loading, with an animated transition.
                AnimatedVisibility(
                    visible = continueInProgress,
                ) {
                    LoadingIndicator()
                }
                AnimatedVisibility(
                    visible = !continueInProgress
                ) {
                    PlainText(
                        text = "Continue ->"
                    )
                }
            }
        }
    }
}
