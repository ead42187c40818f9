package com.garrotia.onboarding.language

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import unnamed.AtomBorderlessButton
import unnamed.AtomFilledButton
import unnamed.AtomImageFromPainter
import unnamed.AtomListItem
import unnamed.AtomLoadingIndicator
import unnamed.AtomPlainText
import unnamed.MobileAppDescriptionsFragment
import unnamed.R
import unnamed.TractorTheme

@Composable
private fun CurrentLanguage(
    title: String,
    language: String,
    isChangeLanguageEnabled: Boolean,
    onChangeLanguageClicked: () -> Unit
) {
    // Merging descendants makes accessibility services read the title and language as one item.
    AtomListItem(
        headlineContent = {
            AtomPlainText(
                title,
                modifier = Modifier.testTag("languageSelectionTitle"),
                style = TractorTheme.typography.titleSmall
            )
        },
        modifier = Modifier
            .clip(TractorTheme.shapes.medium)
            .semantics(mergeDescendants = true) {},
        supportingContent = {
            AtomPlainText(
                language,
                modifier = Modifier.testTag("languageSelectionDescription"),
                style = TractorTheme.typography.bodyMedium
            )
        },
        trailingContent = {
            AtomBorderlessButton(
                enabled = isChangeLanguageEnabled,
                onClick = onChangeLanguageClicked
            ) {
            }
        },
        shape = TractorTheme.shapes.medium,
    )
}

@Composable
private fun LanguageSelection(
    language: MobileAppDescriptionsFragment?,
    hasLanguageChanged: Boolean,
    onContinueClicked: () -> Unit,
    isLoading: Boolean,
    onChangeLanguageClicked: () -> Unit,
) {
    // There is no top padding here, because the title adds its own.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = TractorTheme.dimen.spacing.medium,
                end = TractorTheme.dimen.spacing.medium,
                bottom = TractorTheme.dimen.spacing.medium,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AtomPlainText(
            text = stringResource(R.string.onboarding_language_title),
            modifier = Modifier
                .padding(top = TractorTheme.dimen.spacing.large, bottom = TractorTheme.dimen.spacing.extraLarge)
                .testTag("title"),
            style = TractorTheme.typography.headlineMedium
        )
        // weight(1F) makes the illustration fill the leftover height, which pushes the subtitle
        // block and button to the bottom. A null description marks it as decorative for
        // accessibility.
        AtomImageFromPainter(
            painterResource(R.drawable.onboarding_language_illustration),
            contentDescription = null,
            modifier = Modifier
                .weight(1F)
                .testTag("languageImage")
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimen.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AtomPlainText(
                text = stringResource(R.string.onboarding_language_subtitle),
                style = TractorTheme.typography.headlineMedium,
                modifier = Modifier.testTag("subtitle"),
            )
            // When no language is known, the whole current-language row is left out rather than
            // shown empty.
            language?.let {
                // The label depends on whether the user has already changed the language.
                val languageTitle = if (hasLanguageChanged) {
                    stringResource(R.string.onboarding_language_changed)
                } else {
                    stringResource(R.string.onboarding_language_current)
                }
                // it.name is a string resource id resolved here. The change action is disabled
                // while loading, so the language cannot be switched mid-request.
                CurrentLanguage(languageTitle, stringResource(it.name), !isLoading, onChangeLanguageClicked)
            }
            AtomFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("continueButton"),
                onClick = onContinueClicked
            ) {
                // Exactly one of the two children is shown, keyed on isLoading, so the button
                // swaps its label for a spinner while loading, with an animated transition.
                AnimatedVisibility(
                    visible = isLoading,
                ) {
                    AtomLoadingIndicator()
                }
                AnimatedVisibility(
                    visible = !isLoading
                ) {
                    AtomPlainText(
                        text = "Continue ->"
                    )
                }
            }
        }
    }
}
