/*
 * Presents a sheet where the user names a voicemail drop, checks that name against a restricted
 * list, can mark it as the default, and then opens the recording screen. NamingScreen keeps the
 * typed text in saveable Compose state and forwards changes to NamingViewModel. The view model
 * publishes a NameError and a flag that enables the record button. NamingSection draws the field
 * and its error text, and Footer draws the optional default switch and the button. A click reports
 * tracking through the view model and pushes RecordingScreen with the same funnelId.
 */
package com.garrotia.voicemail.drop.naming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.extension.onChangeDebounced
import com.garrotia.voicemail.drop.NameTextField as TextInput
import com.garrotia.design.compose.foundation.switches.Switch
import androidx.compose.material.SwitchDefaults
import com.garrotia.design.compose.extended.keyboardPadding
import com.garrotia.design.compose.extended.textfield.hint
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.voicemail.drop.recording.ui.RecordingScreen
import java.util.UUID
import androidx.compose.ui.Alignment as Alignments
import unnamed.ColumnLayoutScope
import unnamed.DrawableIds
import unnamed.MultiSelectionTopBarScope as FilledButtonScope
import androidx.compose.foundation.layout.Spacer as Gap
import unnamed.IconComposable
import unnamed.ListItem
import unnamed.NameError
import androidx.compose.ui.text.style.TextOverflow as Overflow
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.StringIds
import unnamed.SwitchItem
import androidx.compose.ui.text.style.TextAlign as TextAlignment
import unnamed.TractorText
import unnamed.TractorTheme
import unnamed.FilledButton as filledButton
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

// Headline content of the naming list item.
internal val listItemTitleLambda: @Composable ColumnLayoutScope.() -> Unit = @Composable {
    TractorText(
        text = stringResource(StringIds.naming_list_item_title),
        style = TractorTheme.typography.body,
    )
}

// Supporting content of the naming list item, kept to a single ellipsized line.
internal val listItemSubtitleLambda: @Composable ColumnLayoutScope.() -> Unit = @Composable {
    TractorText(
        text = stringResource(StringIds.naming_list_item_subtitle),
        color = TractorTheme.colors.text.secondary,
        overflow = Overflow.Ellipsis,
        maxLines = 1,
    )
}

// Icon, gap and centered label shown inside the filled button.
internal val filledButtonLambda: @Composable FilledButtonScope.() -> Unit = @Composable {
    IconComposable(
        modifier = Modifier.size(TractorTheme.dimensions.iconSize.medium).align(Alignments.CenterVertically),
        painter = painterResource(DrawableIds.naming_button_icon),
    )
    // Horizontal space between the icon and the label, taken from the theme's small spacing.
    Gap(
        modifier = Modifier.width(TractorTheme.dimensions.spacing.small),
    )
    TractorText(
        modifier = Modifier.wrapContentWidth().align(Alignments.CenterVertically),
        text = stringResource(StringIds.naming_button_label),
        style = TractorTheme.typography.button,
        textAlign = TextAlignment.Center,
    )
}

/**
 * restricted is passed to the view model as the list that names are checked against. funnelId
 * defaults to a fresh random UUID for each screen instance and is reused for both the view model
 * and the pushed RecordingScreen.
 */
class NamingScreen(
    val restricted: List<String>,
    val funnelId: String = UUID.randomUUID().toString(),
) : SimpleSheetScreen {

    @Composable
    override fun ColumnLayoutScope.Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The view model is built through its Factory from this screen's restricted list and
        // funnelId.
        val viewModel = hiltViewModel<NamingViewModel, NamingViewModel.Factory>(
            creationCallback = { factory ->
                factory.create(restricted, funnelId)
            },
        )
        // The typed text lives here rather than in the view model and survives recreation through
        // rememberSaveable; the view model sees it only through the callbacks below.
        var name by rememberSaveable { mutableStateOf("") }
        // onNameInvalidated clears the shown error and turns the record button's flag off, and
        // onNameChanged validates and sets both again; both are driven from onChangeDebounced as
        // name changes.
        onChangeDebounced(name,
            onNewValue = viewModel::onNameInvalidated,
            onChange = viewModel::onNameChanged,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .keyboardPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Null means no error text; any non-null NameError also puts the field into its error
            // state.
            val validation by viewModel.nameValidation.collectAsState()
            NamingSection(
                name = name,
                error = validation,
                onTextChanged = { text ->
                    name = text
                },
            )
            // The weighted spacer takes all leftover height of the full-size column, which keeps
            // Footer at the bottom above the keyboard padding.
            Spacer(modifier = Modifier.weight(1f))
            // Starts as viewModel.isRestricted, which is true exactly when restricted is empty.
            // For example, an empty list gives true with the switch hidden, and a non-empty list
            // gives false with the switch shown.
            var isDefault by rememberSaveable { mutableStateOf(viewModel.isRestricted) }
            // Collects isNameInvalid, which the view model sets to true when validation returns
            // UpdateResult.Valid and to false on invalidation; the value feeds isEnabled on the
            // record button.
            val isNameValid by viewModel.isNameInvalid.collectAsState()
            // On click, the tracking call is launched in the view model's scope and navigation
            // happens at once, without waiting for it.
            Footer(
                isDefaultSwitchVisible = viewModel.hasRestrictedNames,
                isDefault = isDefault,
                onDefaultChanged = {
                    isDefault = it
                },
                isEnabled = isNameValid,
                onRecordClicked = {
                    viewModel.onRecordClicked(name, isDefault)
                    navigator.push(
                        RecordingScreen(
                            funnelId = funnelId,
                            name = name,
                            isDefault = if (viewModel.hasRestrictedNames) {
                                // When restricted names exist, the switch's current value is
                                // forwarded.
                                isDefault
                            } else {
                                // When there are no restricted names the switch is hidden, so
                                // RecordingScreen receives null rather than the initial true.
                                null
                            },
                        ),
                    )
                },
            )
        }
    }

    /**
     * Stateless: it shows name as given and reports accepted edits through onTextChanged, leaving
     * storage to the caller.
     */
    @Composable
    internal fun NamingSection(
        name: String,
        error: NameError? = null,
        onTextChanged: (String) -> Unit,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Modifier order builds an inset card: the first padding acts as an outer margin, clip
            // and background then paint the rounded area, and the last padding spaces the content
            // inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TractorTheme.dimens.spacing.medium,
                        top = TractorTheme.dimens.spacing.medium,
                        end = TractorTheme.dimens.spacing.medium,
                        bottom = TractorTheme.dimens.spacing.small,
                    )
                    .clip(RoundedCornerShape(TractorTheme.dimens.radius.medium))
                    .background(TractorTheme.colors.background.primary)
                    .padding(TractorTheme.dimens.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
                horizontalAlignment = Alignment.Start,
            ) {
                PlainText(text = stringResource(id = ResourceIds2.namingLabel))
                TextInput(
                    value = name,
                    onValueChange = { newValue ->
                        val maxLength = 48
                        if (newValue.length <= maxLength) {
                            // Edits longer than 48 characters are dropped whole rather than
                            // truncated. For example, pasting 60 characters leaves name unchanged,
                            // while typing a 48th character is accepted.
                            onTextChanged(newValue)
                        }
                    },
                    modifier = Modifier.testTag("voicemail-drop-naming-field"),
                    isError = error != null,
                    singleLine = true,
                    placeholder = hint(text = stringResource(id = ResourceIds2.namingPlaceholder)),
                    supportingText = {
                        when (error) {
                            is NameError.DuplicateName -> {
                                // DuplicateName shows the restricted-name message and Required
                                // shows the invalid-name message; any other NameError, or null,
                                // leaves the supporting slot empty.
                                PlainText(
                                    text = stringResource(id = ResourceIds2.namingErrorRestricted),
                                    modifier = Modifier.testTag("voicemail-drop-naming-field-error"),
                                )
                            }
                            is NameError.Required -> {
                                PlainText(
                                    text = stringResource(id = ResourceIds2.namingErrorInvalid),
                                    modifier = Modifier.testTag("voicemail-drop-naming-field-error"),
                                )
                            }
                            else -> Unit
                        }
                    },
                )
            }
            // The description sits below the card, outside its background, with only a horizontal
            // inset.
            PlainText(
                text = stringResource(id = ResourceIds2.namingDescription),
                modifier = Modifier.padding(horizontal = TractorTheme.dimens.spacing.medium),
                color = TractorTheme.colors.content.secondary,
                style = TractorTheme.typography.caption,
            )
        }
    }

    /**
     * Renders the default switch and the record button on a full-width background; it holds no
     * state and reports through its two callbacks.
     */
    @Composable
    private fun Footer(
        isDefaultSwitchVisible: Boolean,
        isDefault: Boolean,
        onDefaultChanged: (Boolean) -> Unit = {},
        isEnabled: Boolean,
        onRecordClicked: () -> Unit = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(TractorTheme.colors.background.primary)
                .padding(
                    horizontal = TractorTheme.dimens.spacing.medium,
                    vertical = TractorTheme.dimens.spacing.large,
                ),
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // Shown only when restricted is non-empty, as hasRestrictedNames decides in the
            // caller.
            if (isDefaultSwitchVisible) {
                ListItem(
                    headlineContent = {
                        PlainText(
                            text = stringResource(id = ResourceIds2.namingDefaultTitle),
                        )
                    },
                    supportingContent = {
                        PlainText(
                            text = stringResource(id = ResourceIds2.namingDefaultDescription),
                        )
                    },
                    trailingContent = {
                        Switch(
                            modifier = Modifier.testTag("voicemail-drop-naming-switch"),
                            checked = isDefault,
                            onCheckedChange = onDefaultChanged,
                            colors = SwitchDefaults.colors(),
                        )
                    },
                )
            }
            // Disabled until the view model reports a valid name, so recording cannot start with
            // an empty or rejected name.
            filledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("voicemail-drop-naming-button"),
                enabled = isEnabled,
                onClick = onRecordClicked,
            ) {
                PlainText(
                    text = stringResource(id = ResourceIds2.namingRecord),
                )
            }
        }
    }

    /**
     * Sets the SwitchItem receiver's title to the naming title and its checked state to true in
     * every case, independent of isDefault.
     */
    @Composable
    override fun SwitchItem.Config() {
        setTitleText(stringResource(id = ResourceIds2.namingTitle))
        setChecked(true)
    }

}
