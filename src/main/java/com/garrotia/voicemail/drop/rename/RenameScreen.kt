/*
 * Lets the user rename the item with the given id inside a bottom sheet, with validation. The
 * typed name is kept as local saveable state and handed to the view model. The view model's flows
 * then drive the sheet's save action, the field's error text, a discard dialog, success or failure
 * feedback and popping the navigator. The sheet's right clicks send the current name to onSave,
 * and its left clicks go to onNavigationBack.
 */
package com.garrotia.voicemail.drop.rename

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.Text
import com.garrotia.voicemail.drop.NameTextField as OutlinedTextField
import com.garrotia.design.compose.core.extension.onChangeDebounced
import com.garrotia.design.compose.extended.dialog.destructive as DialogAction
import com.garrotia.design.compose.extended.dialog.text as dialogActionLabel
import com.garrotia.design.compose.extended.textfield.hint as Placeholder
import unnamed.Dialog
import unnamed.description as dialogMessage
import unnamed.title as dialogTitle
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.interop.LocalBottomSheetNavigator as LocalBottomSheetModal
import com.garrotia.design.interop.LocalFeedbackMessage
import unnamed.AppTheme
import unnamed.BottomSheetAction
import unnamed.NameError
import unnamed.R
import unnamed.RenameFailed
import unnamed.RenameSucceeded

/**
 * The three constructor values are passed unchanged to the view model factory, so the view model
 * built for this screen gets this id, starting name and restricted list.
 */
data class RenameScreen(
    val id: String,
    val original: String,
    val restricted: List<String>,
): UniqueScreen() {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        // The view model is obtained through the Hilt factory for this screen, keyed by the
        // screen's three values.
        val viewModel = getViewModel<RenameViewModel, RenameViewModel.Factory> { factory -> factory.create(id, original, restricted) }
        val isSaveEnabled by viewModel.nameValidFlow.collectAsState()
        val isSaveLoading by viewModel.savingFlow.collectAsState()

        val bottomSheet = LocalBottomSheetModal.currentOrThrow
        // Keyed on both flags, so the right action is set again whenever validity or saving state
        // changes. Saving takes priority: with isSaveEnabled true and isSaveLoading true, the
        // action is still Hidden, which blocks a second save while one is running.
        LaunchedEffect(bottomSheet, isSaveEnabled, isSaveLoading) {
            bottomSheet.setup(context.getString(R.string.rename_title), useCloseIcon = false, isRightActionVisible = true)

            if (isSaveLoading) {
                bottomSheet.setRightAction(BottomSheetAction.Hidden)
            } else {
                bottomSheet.setRightAction(if (isSaveEnabled) BottomSheetAction.Visible(context.getString(R.string.save)) else BottomSheetAction.Hidden)
            }
        }

        // Keyed only on bottomSheet, so this collector is not restarted when the name or the flags
        // change.
        LaunchedEffect(bottomSheet) {
            bottomSheet.leftClicks.collect {
                viewModel.onNavigationBack()
            }
        }

        val showDiscard by viewModel.navigateBackFlow.collectAsState()
        // The dialog exists only while navigateBackFlow holds true. Cancel goes to
        // cancelNavigateBack and Discard goes to requestClose.
        if (showDiscard) {
            DialogConfirmDiscard(
                onCancel = viewModel::cancelNavigateBack,
                onDiscard = viewModel::requestClose
            )
        }

        val feedback = LocalFeedbackMessage.current
        // If no feedback host is provided, feedback is null. Save events are still collected, but
        // the safe calls show nothing.
        LaunchedEffect(feedback) {
            viewModel.saveEventsFlow.collect {
                when (it) {
                    is RenameSucceeded -> feedback?.showSuccess(context.getString(R.string.rename_success))
                    is RenameFailed -> feedback?.showError(context.getString(R.string.rename_failure))
                }
            }
        }

        // Keyed on Unit, so one collector lives for the whole composition. Each close event calls
        // navigator.pop().
        LaunchedEffect(Unit) {
            viewModel.closeEventsFlow.collect {
                navigator.pop()
            }
        }

        // rememberSaveable keeps typed text across configuration changes. It starts from original,
        // not from the placeholder.
        var name by rememberSaveable { mutableStateOf(original) }
        // Each new value of name is passed to onChangeDebounced along with both view model
        // callbacks. Validation results come back through validationResultFlow.
        onChangeDebounced(name,
            onNewValue = viewModel::onNameInvalidated,
            onChange = viewModel::onNameChanged,
        )

        // The lambda reads the state-backed name when a click arrives, not when the effect starts.
        // Because of that, it sends the latest text without being keyed on name.
        LaunchedEffect(bottomSheet) {
            bottomSheet.rightClicks.collect {
                viewModel.onSave(name)
            }
        }

        val error by viewModel.validationResultFlow.collectAsState()
        // The field is disabled while a save is running, which matches the hidden save action.
        RenameSection(
            initialName = original,
            error = error,
            enabled = !isSaveLoading,
            name = name,
            onTextChanged = { text -> name = text }
        )
    }

    /**
     * The two actions map to the view model's cancel and discard handlers in that order, with
     * Discard shown as the destructive choice.
     */
    @Composable
    private fun DialogConfirmDiscard(onCancel: () -> Unit, onDiscard: () -> Unit) = Dialog(
        modifier = Modifier.fillMaxWidth(),
        title = dialogTitle(stringResource(R.string.rename_discard_title)),
        description = dialogMessage(stringResource(R.string.rename_discard_message)),
        action = DialogAction(
            onCancel,
            onDiscard,
            dialogActionLabel(stringResource(R.string.cancel)),
            dialogActionLabel(stringResource(R.string.discard))
        ),
    )

    @Composable
    private fun RenameSection(
        initialName: String,
        error: NameError?,
        enabled: Boolean,
        name: String,
        onTextChanged: (String) -> Unit
    ) {
        Box(Modifier) {
            // The first padding gives an outer margin before the clip. The background fills the
            // rounded shape, and the second padding spaces the content inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimensions.spacing.medium)
                    .clip(RoundedCornerShape(AppTheme.dimensions.radius.medium))
                    .background(AppTheme.colors.background.surface)
                    .padding(AppTheme.dimensions.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small)
            ) {
                Text(text = stringResource(R.string.rename_label))

                // Any non-null error marks the field as an error. Only Required and DuplicateName
                // get a message, and both messages share one test tag. A pasted 50-character
                // string is dropped as a whole, so name keeps its previous value.
                OutlinedTextField(
                    value = name,
                    // Input longer than 48 characters is ignored
                    onValueChange = { newValue -> if (newValue.length <= 48) onTextChanged(newValue) },
                    modifier = Modifier.testTag("voicemail-drop-rename-field"),
                    isError = error != null,
                    enabled = enabled,
                    singleLine = true,
                    placeholder = Placeholder(initialName),
                    supportingText = {
                        when (error) {
                            is NameError.Required -> Text(
                                text = stringResource(R.string.rename_error_invalid),
                                modifier = Modifier.testTag("voicemail-drop-rename-field-error")
                            )

                            is NameError.DuplicateName -> Text(
                                text = stringResource(R.string.rename_error_already_used),
                                modifier = Modifier.testTag("voicemail-drop-rename-field-error")
                            )

                            else -> Unit
                        }
                    }
                )
            }
        }
    }
}
