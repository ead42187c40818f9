/*
 * Renders a settings screen with a ringtone card and an optional appearance card, both driven by
 * SoundAppearanceViewModel. Content gets the view model, calls onLaunched once when it enters
 * composition, and collects the ringtoneName and appearance state flows into Compose state. Those
 * values go down to the private section composables as plain parameters, and taps come back up as
 * view-model method references, so the sections keep no state of their own. The appearance card
 * shows three DarkModeItem rows, and each row shows a checkmark only when its flag in
 * DarkModeViewState is true.
 */
package com.garrotia.preferences.sound_appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garrotia.design.compose.atom.divider
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.extended.listitem.ListItemWithDesc
import com.garrotia.design.compose.molecule.button.BorderlessButton
import com.garrotia.design.compose.molecule.listitem.ListItem
import unnamed.AppTheme
import unnamed.DarkModeViewState
import unnamed.IconResources
import unnamed.StringRes

object SoundAppearanceScreen {

    @Composable
    fun Content() {
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so every
        // recomposition reuses the same view model instead of creating a new one.
        val viewModel = viewModel<SoundAppearanceViewModel>()

        // With Unit as the key, the effect runs once each time Content enters composition, not on
        // every recomposition; leaving composition and coming back runs onLaunched again.
        LaunchedEffect(Unit) {
            viewModel.onLaunched()
        }

        // Collection follows the lifecycle and pauses while it is below STARTED. Each new value
        // triggers a recomposition of the sections that read it. Because no initial value is
        // passed, these must be StateFlows, whose current value is read on first composition.
        val ringtoneName by viewModel.ringtoneName.collectAsStateWithLifecycle()
        val appearance by viewModel.appearance.collectAsStateWithLifecycle()

        Column {
            RingtoneSection(
                onChangeRingtoneClicked = viewModel::openRingtones,
                ringtoneName = ringtoneName
            )

            // When isVisible is false, the whole appearance card is left out, including its
            // description text. The ringtone card is always shown.
            if (appearance.isVisible) {
                DarkModeSection(
                    darkModeViewState = appearance,
                    onSwitchToDarkModeClicked = viewModel::onSwitchToDarkModeClicked,
                    onSwitchToLightModeClicked = viewModel::onSwitchToLightModeClicked,
                    onSwitchToDefaultModeClicked = viewModel::onSwitchToDefaultModeClicked
                )
            }
        }
    }

    @Composable
    private fun RingtoneSection(
        onChangeRingtoneClicked: () -> Unit,
        ringtoneName: String
    ) {
        // Padding is applied before clip and background, so the margin stays outside the rounded
        // surface. Only the top is padded here; the gap below comes from the vertical padding of
        // the appearance card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimensions.spacing.medium,
                    end = AppTheme.dimensions.spacing.medium,
                    top = AppTheme.dimensions.spacing.medium
                )
                .clip(RoundedCornerShape(AppTheme.dimensions.radius.medium))
                .background(AppTheme.colors.background.surface),
            verticalArrangement = Arrangement.Center
        ) {
            // This header row has no onClick and serves only as the card's title.
            ListItem(
                headline = {
                    Text(
                        text = stringResource(StringRes.ringtoneTitle),
                        style = AppTheme.typography.body
                    )
                }
            )

            divider()

            // The whole row and its trailing button both call onChangeRingtoneClicked, so tapping
            // either one reaches openRingtones. The button label shows the current ringtoneName.
            ListItemWithDesc(
                leading = {
                    Icon(
                        painter = painterResource(IconResources.ringtone),
                        theme = IconTheme(AppTheme.colors.icon.onSurfaceCommon),
                        contentDescription = null
                    )
                },
                headline = {
                    Text(
                        text = stringResource(StringRes.ringtoneLabel),
                        style = AppTheme.typography.body
                    )
                },
                description = {
                    Text(
                        text = stringResource(StringRes.ringtoneDescription),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.text.onSurfaceVariant
                    )
                },
                trailing = {
                    BorderlessButton(
                        modifier = Modifier.testTag("actionButton"),
                        onClick = onChangeRingtoneClicked,
                        content = {
                            Text(
                                modifier = Modifier.testTag("smallButtonLabel"),
                                text = ringtoneName
                            )
                        }
                    )
                },
                onClick = onChangeRingtoneClicked,
                modifier = Modifier.testTag("ringtoneContent")
            )
        }
    }

    /**
     * Emits two siblings, the card Column and the description Text, into the caller's Column. The
     * caption therefore sits below the card, outside its rounded background.
     */
    @Composable
    private fun DarkModeSection(
        darkModeViewState: DarkModeViewState,
        onSwitchToDarkModeClicked: () -> Unit,
        onSwitchToLightModeClicked: () -> Unit,
        onSwitchToDefaultModeClicked: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimensions.spacing.medium,
                    vertical = AppTheme.dimensions.spacing.small
                )
                .clip(RoundedCornerShape(AppTheme.dimensions.radius.medium))
                .background(AppTheme.colors.background.surface),
            verticalArrangement = Arrangement.Center
        ) {
            ListItem(
                headline = {
                    Text(
                        text = stringResource(StringRes.appearanceTitle),
                        style = AppTheme.typography.body
                    )
                }
            )

            divider()

            // Each row gets exactly one flag. Whether more than one flag can be true at the same
            // time is decided by DarkModeViewState, not by this code.
            DarkModeItem(
                testTag = "darkModeOn",
                text = stringResource(StringRes.darkModeOn),
                isSelected = darkModeViewState.isDarkModeOn,
                onClick = onSwitchToDarkModeClicked
            )

            divider()

            // The "off" row calls onSwitchToLightModeClicked, and the device-settings row below it
            // calls onSwitchToDefaultModeClicked.
            DarkModeItem(
                testTag = "darkModeOff",
                text = stringResource(StringRes.darkModeOff),
                isSelected = darkModeViewState.isDarkModeOff,
                onClick = onSwitchToLightModeClicked
            )

            divider()

            DarkModeItem(
                testTag = "darkModeDeviceSettings",
                text = stringResource(StringRes.darkModeDeviceSettings),
                isSelected = darkModeViewState.isDeviceSettings,
                onClick = onSwitchToDefaultModeClicked
            )
        }

        // Large horizontal padding, compared with the card's medium spacing, indents the caption
        // past the card's edges so it lines up with the text inside the rows.
        Text(
            text = stringResource(StringRes.darkModeDescription),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.text.onSurfaceVariant,
            modifier = Modifier
                .padding(
                    start = AppTheme.dimensions.spacing.large,
                    end = AppTheme.dimensions.spacing.large
                )
                .testTag("darkModeDescription"),
        )
    }

    /**
     * Builds one tappable row. The trailing slot stays empty unless isSelected is true, in which
     * case a checkmark tagged "rightAction" appears. The testTag parameter tags the whole row, so
     * tests can find the row first and then check whether it contains "rightAction".
     */
    @Composable
    private fun DarkModeItem(
        testTag: String,
        text: String,
        isSelected: Boolean,
        onClick: () -> Unit,
    ) {
        // onClick is attached to the entire row and is not tied to the current selection, so
        // tapping an already selected row still fires its callback.
        ListItem(
            headline = {
                Text(
                    text = text,
                    style = AppTheme.typography.body
                )
            },
            trailing = {
                if (isSelected) {
                    Icon(
                        painter = painterResource(IconResources.checkmark),
                        theme = IconTheme(AppTheme.colors.icon.primary),
                        contentDescription = "",
                        modifier = Modifier.testTag("rightAction"),
                    )
                }
            },
            onClick = onClick,
            modifier = Modifier.testTag(testTag)
        )
    }
}
