/*
 * Shows a bottom-sheet screen for editing the account's first name, last name and avatar photo,
 * starting from the values given to the constructor. The composable reads upload-loading, account
 * and name-saved flows from AccountViewModel, and it sets the sheet's header and primary action.
 * Tapping the sheet's primary action sends the current text-field contents to the view model, and
 * the screen pops itself once nameSaved becomes true. A chooser dialog routes taking a photo,
 * picking an image or removing the avatar to the view model. Feedback events from the view model
 * are shown as info messages.
 */
package com.garrotia.account

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.account.viewstate.FeedbackEvent
import com.garrotia.design.compose.atom.Text
import unnamed.FilledTextField
import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.extended.dialog.informative
import com.garrotia.design.compose.extended.dialog.text
import com.garrotia.design.compose.extended.textfield.hint
import unnamed.BorderlessButton
import unnamed.ChooserItem
import unnamed.Dialog
import unnamed.title
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.design.interop.LocalBottomSheetModal
import com.garrotia.design.interop.LocalFeedbackMessage
import unnamed.AppTheme
import unnamed.AvatarOwner
import unnamed.BottomSheetPrimaryAction
import unnamed.LayoutScope

/**
 * The constructor values only seed the editable state. avatar is a var because the remove-photo
 * choice clears it on the screen instance itself.
 */
data class AccountEditionScreen(
    val firstName: String,
    val lastName: String,
    val initials: String,
    var avatar: String? = null,
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun LayoutScope.Content() {
        val viewModel = getViewModel<AccountViewModel>()
        val isSaveLoading by viewModel.uploadLoading.collectAsStateWithLifecycle()
        val account by viewModel.accountState.collectAsStateWithLifecycle()
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val feedbackHost = LocalFeedbackMessage.current
        // currentOrThrow makes this screen require a bottom-sheet host. The sheet is used both for
        // its header and primary action and as the source of save clicks.
        val bottomSheet = LocalBottomSheetModal.currentOrThrow

        // With no feedback host the message is dropped. Each event names a string resource,
        // resolved through the context.
        LaunchedEffect(feedbackHost) {
            // The collection lasts as long as the effect. It restarts when the feedback host
            // instance changes, so events are only collected while some host value is current.
            viewModel.feedbackEvents.collect { event ->
                feedbackHost?.showInfo(
                    context.getString(
                        when (event) {
                            FeedbackEvent.CHANGE_PASSWORD_SUCCESS -> R.string.account_change_password_success
                            FeedbackEvent.LINE_SHARING_FAILED_TO_OPEN -> R.string.account_share_number_error
                            // Both error kinds map to the same generic message.
                            FeedbackEvent.EDIT_ERROR, FeedbackEvent.GENERIC_ERROR -> R.string.account_generic_error
                        },
                    ),
                )
            }
        }

        // The bottom sheet action shows a loader while saving, the save button otherwise
        LaunchedEffect(bottomSheet, isSaveLoading) {
            // The header is set again each time the effect restarts, including every time
            // isSaveLoading flips.
            bottomSheet.setHeader(context.getString(R.string.account_edition_title), showCloseButton = false)
            if (isSaveLoading) {
                bottomSheet.setPrimaryAction(BottomSheetPrimaryAction.Loading)
            } else {
                bottomSheet.setPrimaryAction(BottomSheetPrimaryAction.Button(context.getString(R.string.save), isEnabled = true))
            }
        }

        // Keyed on Unit, so the fetch runs once when the content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.fetchUser()
        }

        // Saveable state, so an open dialog stays open across configuration changes.
        var showDialog by rememberSaveable { mutableStateOf(false) }

        // The TakePicture result is only a success flag, so no uri is passed on. The image goes to
        // the uri that createPhotoUri supplied at launch time.
        val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                viewModel.onPhotoPicked()
            }
        }
        // A null uri means the picker closed without a selection, and nothing is sent.
        val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                viewModel.onPhotoPicked(uri.toString())
            }
        }

        // These fields are initialised once and then kept across recreation. Later recompositions
        // never reset them from the constructor values.
        var first by rememberSaveable { mutableStateOf(firstName) }
        var last by rememberSaveable { mutableStateOf(lastName) }
        // This local copy drives the button label, the dialog title and whether "remove" is
        // offered.
        var currentAvatar by rememberSaveable { mutableStateOf(avatar) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = AppTheme.dimensions.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fetched account's picture URL takes priority. For example, before fetchUser
            // delivers an account, account is null and the constructor's avatar is shown.
            Avatar(
                modifier = Modifier.testTag("avatar"),
                image = account?.identity?.pictureUrl ?: currentAvatar,
                initials = initials,
                style = AvatarOwner.Default.toAvatar().createLarge(),
            )

            BorderlessButton(
                modifier = Modifier
                    .testTag("edit-button")
                    .padding(
                        horizontal = AppTheme.dimensions.spacing.medium,
                        vertical = AppTheme.dimensions.spacing.medium,
                    ),
                onClick = { showDialog = true },
            ) {
                Text(
                    text = if (currentAvatar == null) stringResource(R.string.add_photo) else stringResource(R.string.edit_photo),
                    modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacing.medium),
                    style = AppTheme.typography.body,
                )
            }

            FilledTextField(
                value = first,
                onValueChange = { newText -> first = newText },
                modifier = Modifier.testTag("input-first-name"),
                singleLine = true,
                hint = hint(stringResource(R.string.first_name)),
            )
            FilledTextField(
                value = last,
                onValueChange = { newText -> last = newText },
                modifier = Modifier.testTag("input-last-name"),
                singleLine = true,
                hint = hint(stringResource(R.string.last_name)),
            )

            // This effect is keyed only on the sheet, so it is not restarted as the user types. It
            // still sends the latest text because first and last are read through their state
            // objects at click time.
            LaunchedEffect(bottomSheet) {
                bottomSheet.primaryActionClicks.collect {
                    viewModel.onSaveNameButtonClicked(first, last)
                }
            }
        }

        // Once the view model reports the name as saved, the effect below pops this screen. A
        // false value does nothing.
        val nameSaved = viewModel.nameSaved.collectAsStateWithLifecycle().value
        LaunchedEffect(nameSaved) {
            if (nameSaved) {
                navigator.pop()
            }
        }

        if (showDialog) {
            // In the take-photo choice, the camera launches only if createPhotoUri returns a uri,
            // but the dialog closes either way. The pick choice limits the media picker to images.
            Dialog(
                title = title(if (currentAvatar == null) stringResource(R.string.add_photo) else stringResource(R.string.edit_photo)),
                content = {
                    ChooserItem(
                        text = stringResource(R.string.take_photo),
                        onClick = {
                            viewModel.createPhotoUri(context)?.let { uri ->
                                takePicture.launch(uri)
                            }
                            showDialog = false
                        },
                    )
                    ChooserItem(
                        text = stringResource(R.string.choose_photo),
                        onClick = {
                            photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                            showDialog = false
                        },
                    )
                    if (currentAvatar != null) {
                        // Removal clears both the screen's avatar property and the saveable copy,
                        // so the label reverts to "add photo". Tapping cancel, pressing back or
                        // tapping outside just closes the dialog.
                        ChooserItem(
                            text = stringResource(R.string.remove_photo),
                            onClick = {
                                viewModel.onDeleteAvatarClicked()
                                showDialog = false
                                avatar = null
                                currentAvatar = null
                            },
                        )
                    }
                },
                description = {},
                action = informative(
                    onPrimaryClick = { showDialog = false },
                    informativeSlot = text(stringResource(R.string.cancel)),
                ),
                cancelable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                onDismiss = {
                    showDialog = false
                },
            )
        }
    }
}
