/*
 * Renders a dismissible bottom sheet with a ringtone card and an optional dark-mode card, fed by a
 * Hilt view model obtained through Voyager. Content collects two flows from the view model as
 * lifecycle-aware state, so the ringtone label and the dark-mode check marks recompose whenever
 * those flows emit. Tapping the ringtone row or its button pushes the ringtone preferences sheet
 * onto the sheet navigator. Tapping a dark-mode row forwards to one of three view model callbacks.
 * The view model's onLaunched is triggered once, after Content first enters composition.
 */
package com.garrotia.preferences.sound.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow

import com.garrotia.design.compose.extended.listitem.ListItemWithDesc
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.navigation.routing.Routes

import unnamed.BorderlessButton
import unnamed.DarkModeViewState
import unnamed.Divider
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.ListItem
import unnamed.PlainText
import unnamed.R
import unnamed.ScreenSheetState
import unnamed.TractorTheme

object SoundAppearanceScreen : SimpleSheetScreen {
    @Composable
    override fun ScreenSheetState.Config() {
        // The title comes from a string resource. Setting dismissible to true lets the user close
        // the sheet.
        setTitleText(
            stringResource(R.string.common_settings_appearance),
        )
        setDismissible(true)
    }

    @Composable
    override fun ColumnScope.Content() {
        val viewModel = getViewModel<SoundAppearanceViewModel>()
        // Keying the effect on Unit makes onLaunched run once while Content stays in composition.
        // It runs again only if Content leaves composition and later re-enters it.
        LaunchedEffect(Unit) { viewModel.onLaunched() }

        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. A
        // value emitted in that time shows up once collection resumes.
        val ringtone by viewModel.ringtoneName.collectAsStateWithLifecycle()
        val darkModeState by viewModel.appearance.collectAsStateWithLifecycle()
        // The route is resolved through Voyager's screen registry and remembered, so each click
        // pushes the same screen instance rather than resolving it again.
        val ringtonePreferenceSheetScreen = rememberScreen(Routes.BottomSheet.RingtonePreferences)
        // currentOrThrow throws when no sheet navigator is provided, so this screen can only be
        // shown inside one.
        val navigator = LocalSheetNavigator.currentOrThrow
        Column {
            RingtoneSection(
                ringtoneName = ringtone,
                onChangeRingtoneClicked = {
                    navigator.push(ringtonePreferenceSheetScreen)
                },
            )
            // When isSectionVisible is false, the whole dark-mode block is skipped, including the
            // description text under its card.
            if (darkModeState.isSectionVisible) {
                // The three callbacks are passed by position in the order dark, light, default.
                // They all have type () -> Unit, so swapping two of them would still compile but
                // wire the wrong rows.
                DarkModeSection(
                    darkModeState,
                    viewModel::onSwitchToDarkModeClicked,
                    viewModel::onSwitchToLightModeClicked,
                    viewModel::onSwitchToDefaultModeClicked,
                )
            }
        }
    }

    @Composable
    private fun RingtoneSection(
        onChangeRingtoneClicked: () -> Unit,
        ringtoneName: String,
    ) {
        // Padding comes before clip and background, so it acts as an outer margin and the rounded
        // surface is drawn inside it. There is no bottom padding here; the gap below comes from
        // the dark-mode card's top padding, or from nothing when that card is hidden.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TractorTheme.dimens.spacing.medium,
                    end = TractorTheme.dimens.spacing.medium,
                    top = TractorTheme.dimens.spacing.medium,
                )
                .clip(RoundedCornerShape(TractorTheme.dimens.radius.medium))
                .background(TractorTheme.colors.background.surface),
            verticalArrangement = Arrangement.Center,
        ) {
            ListItem(
                headlineContent = {
                    PlainText(stringResource(R.string.settings_sound_manager_calls_title))
                },
            )
            Divider()
            // The whole row and its trailing button share onChangeRingtoneClicked, so tapping
            // either one opens the ringtone preferences sheet.
            ListItemWithDesc(
                trailingContent = {
                    BorderlessButton(
                        modifier = Modifier
                            .testTag("actionButton"),
                        onClick = onChangeRingtoneClicked,
                    ) {
                        // The button label is the current ringtone name from the view model's
                        // flow. The label therefore changes after returning from the ringtone
                        // sheet, once the flow emits a new name.
                        PlainText(
                            modifier = Modifier.testTag("smallButtonLabel"),
                            text = ringtoneName,
                        )
                    }
                },
                modifier = Modifier.testTag("ringtoneContent"),
                leadingContent = {
                    IconComposable(
                        painter = painterResource(R.drawable.ic_ringtone),
                        tint = IconTint(TractorTheme.colors.icon.accent),
                        contentDescription = "",
                    )
                },
                title = {
                    PlainText(stringResource(R.string.settings_sound_manager_calls_ringtone))
                },
                description = {
                    PlainText(stringResource(R.string.settings_sound_manager_calls_ringtone_description))
                },
                onClick = onChangeRingtoneClicked,
            )
        }
    }

    @Composable
    private fun DarkModeSection(
        darkModeViewState: DarkModeViewState,
        onSwitchToDarkModeClicked: () -> Unit,
        onSwitchToLightModeClicked: () -> Unit,
        onSwitchToDefaultModeClicked: () -> Unit,
    ) {
        // Vertical padding puts small spacing both above the card, separating it from the ringtone
        // card, and below it, before the description text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = TractorTheme.dimens.spacing.small,
                    horizontal = TractorTheme.dimens.spacing.medium,
                )
                .clip(RoundedCornerShape(TractorTheme.dimens.radius.medium))
                .background(TractorTheme.colors.background.surface),
            verticalArrangement = Arrangement.Center,
        ) {
            ListItem(
                headlineContent = {
                    PlainText(stringResource(R.string.common_settings_appearance_darkMode))
                },
            )
            Divider()
            // Each row reads only its own flag from the view state. The check marks shown are
            // whatever combination of isDarkMode, isLightMode and isDefaultMode the state holds.
            DarkModeItem(
                testTag = "darkModeOn",
                text = stringResource(R.string.common_settings_appearance_on),
                isSelected = darkModeViewState.isDarkMode,
                onClick = onSwitchToDarkModeClicked,
            )
            Divider()
            DarkModeItem(
                testTag = "darkModeOff",
                text = stringResource(R.string.common_settings_appearance_off),
                isSelected = darkModeViewState.isLightMode,
                onClick = onSwitchToLightModeClicked,
            )
            Divider()
            DarkModeItem(
                testTag = "darkModeDeviceSettings",
                text = stringResource(R.string.common_settings_appearance_defaultSettings),
                isSelected = darkModeViewState.isDefaultMode,
                onClick = onSwitchToDefaultModeClicked,
            )
        }
        // This text is emitted after the card's Column closes, so it sits beneath the card in the
        // caller's column rather than inside the rounded surface. Its horizontal inset is larger
        // than the card's.
        PlainText(
            modifier = Modifier
                .padding(
                    start = TractorTheme.dimens.spacing.large,
                    end = TractorTheme.dimens.spacing.large,
                )
                .testTag("darkModeDescription"),
            text = stringResource(R.string.common_settings_appearance_description),
            color = TractorTheme.colors.text.secondary,
            style = TractorTheme.typography.bodySmall,
        )
    }

    @Composable
    private fun DarkModeItem(
        testTag: String,
        text: String,
        isSelected: Boolean,
        onClick: () -> Unit,
    ) {
        // The testTag passed in lets tests tell apart the three otherwise identical rows.
        ListItem(
            modifier = Modifier.testTag(testTag),
            headlineContent = {
                PlainText(
                    text = text,
                    style = TractorTheme.typography.bodyMedium,
                )
            },
            trailingContent = {
                if (isSelected) {
                    // The check icon is composed only when isSelected is true. Otherwise the
                    // trailing slot stays empty, so tests can detect the selected row by whether
                    // the "rightAction" tag is present.
                    IconComposable(
                        modifier = Modifier.testTag("rightAction"),
                        painter = painterResource(R.drawable.ic_check),
                        tint = IconTint(TractorTheme.colors.icon.accent),
                        contentDescription = "",
                    )
                }
            },
            onClick = onClick,
        )
    }
}
