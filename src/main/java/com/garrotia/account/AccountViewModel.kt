/*
 * Backs an account screen by loading account data into a nullable state flow and updating it as
 * the user changes the password, the avatar or the name, while loading flags and one-shot feedback
 * events report progress and errors. Blocking calls run on the io dispatcher, and the mapper turns
 * fetched data into view states. Two paths need a particular call order: onPhotoPicked without a
 * URI reads the file from the last createPhotoUri call, and avatar changes expect fetchUser to
 * have filled the state first. The teams and numbers views load on their own, apart from the
 * account state.
 */
package com.garrotia.account

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.account.viewstate.FeedbackEvent
import com.garrotia.navigation.IRouter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountViewState
import unnamed.AppScope
import unnamed.AsyncFlag
import unnamed.AvatarLoader
import unnamed.CoroutineDispatchers
import unnamed.ContactsSource
import unnamed.DeleteAvatarUseCase
import unnamed.Dismissible2
import unnamed.FetchAccountInfoUseCase
import unnamed.MediaFileProvider
import unnamed.PreferenceDelegate
import unnamed.NameFormatter
import unnamed.NumbersViewState
import unnamed.SaveAvatarUseCase
import unnamed.SessionHandle2
import unnamed.ShareTextAction
import unnamed.ShowLinesDialogFactory
import unnamed.TeamsViewState
import unnamed.UriProvider
import unnamed.UserAction
import unnamed.fullName
import com.garrotia.core.extensions.initials
import unnamed.initials
import unnamed.stateFlow

class AccountViewModel(
    private val fetchUserAccountInformationUseCase: FetchAccountInfoUseCase,
    private val fetchUserTeams: ContactsSource,
    private val saveNewAvatarPictureUseCase: SaveAvatarUseCase,
    private val deleteAvatarPictureUseCase: DeleteAvatarUseCase,
    private val updateIdentityUseCase: NameFormatter,
    private val signOutStartedUseCase: Dismissible2,
    private val signOutUseCase: SessionHandle2,
    private val changePasswordUseCase: AsyncFlag,
    private val router: IRouter,
    private val mapper: ShowLinesDialogFactory,
    private val uriProvider: UriProvider,
    private val fileProvider: MediaFileProvider,
    private val fileProviderAuthority: String,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    /**
     * The most recent temp file from createPhotoUri, replaced on each call and read back when no
     * picked image URI is given.
     */
    private var photoFile: File? = null

    /**
     * Stays null until fetchUser emits. The update blocks use it?.copy, so they leave a null state
     * unchanged.
     */
    private val _accountState = MutableStateFlow<AccountViewState?>(null)
    val accountState: StateFlow<AccountViewState?> = _accountState

    /**
     * Replay is 0, so late collectors miss earlier events. One extra slot with DROP_OLDEST means
     * emit never suspends, and an unread buffered event gives way to a newer one.
     */
    private val _feedbackEvents =
        MutableSharedFlow<FeedbackEvent>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val feedbackEvents: SharedFlow<FeedbackEvent> = _feedbackEvents

    private val _changePasswordLoading = MutableStateFlow(false)
    val changePasswordLoading: StateFlow<Boolean> = _changePasswordLoading

    /**
     * Shared by the photo upload and the name save, so either flow sets and clears the same flag.
     */
    private val _uploadLoading = MutableStateFlow(false)
    val uploadLoading: StateFlow<Boolean> = _uploadLoading

    /**
     * Set to true after a successful name save and never reset here.
     */
    private val _nameSaved = MutableStateFlow(false)
    val nameSaved: StateFlow<Boolean> = _nameSaved

    /**
     * Starts at null, then holds the view the mapper builds from the fetched contacts.
     */
    val teamsState: StateFlow<TeamsViewState?> = stateFlow(null) {
        val teams = fetchUserTeams.fetchContacts()
        emit(mapper.createTeamsView(teams))
    }

    val numbersState: StateFlow<NumbersViewState?> = stateFlow(null) {
        // The primary number is the account user's extension, or an empty string when the info or
        // the user is missing.
        val primaryNumber = fetchUserAccountInformationUseCase.fetchAccountInfo()?.user?.extension.orEmpty()
        val numbers = fetchUserAccountInformationUseCase.fetchNumbers()
        emit(mapper.createNumbersView(numbers, primaryNumber))
    }

    /**
     * Names the file as JPEG_, then the time as yyyyMMdd_HHmmss, then _ and .jpg. Locale.ROOT
     * keeps the digits the same under any device locale. Returns null when no temp file is
     * created.
     */
    fun createPhotoUri(context: Context): Uri? {
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())

        photoFile = fileProvider.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir,
        )

        return photoFile?.let { file ->
            fileProvider.getUriForFile(
                context,
                fileProviderAuthority,
                file,
            )
        }
    }

    fun fetchUser() {
        viewModelScope.launch {
            withContext(dispatchers.io) {
                // A null result emits nothing, so the state keeps its previous value.
                fetchUserAccountInformationUseCase.fetchAccountInfo()?.let {
                    val viewState = mapper.createAccountView(it)
                    _accountState.emit(viewState)
                }
            }
        }
    }

    fun getPhotoFile() = photoFile

    fun onChangePasswordButtonClicked() {
        viewModelScope.launch {
            _changePasswordLoading.emit(true)
            // Loading is reported twice, through the separate flag and through
            // credentials.isLoading in the state. Both are cleared before the feedback event is
            // sent.
            _accountState.update {
                it?.copy(credentials = it.credentials.copy(isLoading = true))
            }

            val success = withContext(dispatchers.io) {
                // The Boolean from isEnabled decides between the success event and the generic
                // error event.
                changePasswordUseCase.isEnabled()
            }

            _accountState.update {
                it?.copy(credentials = it.credentials.copy(isLoading = false))
            }

            _changePasswordLoading.emit(false)
            if (success) {
                _feedbackEvents.emit(FeedbackEvent.CHANGE_PASSWORD_SUCCESS)
            } else {
                _feedbackEvents.emit(FeedbackEvent.GENERIC_ERROR)
            }
        }
    }

    fun onDeleteAvatarClicked() {
        viewModelScope.launch {
            withContext(dispatchers.io) {
                // The delete finishes before pictureUrl is cleared. With a null state, the !!
                // below throws inside the coroutine.
                deleteAvatarPictureUseCase.delete()

                _accountState.emit(
                    _accountState.value?.copy(identity = _accountState.value?.identity?.copy(pictureUrl = null)!!),
                )
            }
        }
    }

    fun onPhotoPicked(imageUri: String? = null) {
        viewModelScope.launch {
            // The upload flag is cleared again on both exit paths below.
            _uploadLoading.emit(true)

            // Without a picked image, the photo taken with the camera is used.
            val uri = imageUri ?: getPhotoFile()
                ?.let(uriProvider::fromFile)
                ?.let(uriProvider::uriToString)

            // With neither a picked URI nor a camera file, only the flag is reset.
            if (uri == null) {
                _uploadLoading.emit(false)
                return@launch
            }

            router.withDelegate<AvatarLoader> {
                // With no loaded state, the avatar loader gets an empty string as the name.
                val name = _accountState.value?.identity?.initials.orEmpty()
                it.loadAvatar(uri, name)
            }

            // The new picture URL goes into the state before the save call runs, and the save's
            // result is not checked.
            _accountState.emit(
                _accountState.value?.copy(identity = _accountState.value?.identity?.copy(pictureUrl = uri)!!),
            )

            withContext(dispatchers.io) {
                saveNewAvatarPictureUseCase.save(uri)
            }

            _uploadLoading.emit(false)
        }
    }

    fun onSaveNameButtonClicked(firstName: String, lastName: String) {
        viewModelScope.launch {
            _uploadLoading.emit(true)

            val updatedUser =
                withContext(dispatchers.io) {
                    updateIdentityUseCase.formatFullName(firstName, lastName)
                }

            _uploadLoading.emit(false)

            // A null result from formatFullName counts as failure and produces EDIT_ERROR.
            if (updatedUser != null) {
                _accountState.update {
                    it?.copy(
                        identity =
                            it.identity.copy(
                                firstName = firstName,
                                lastName = lastName,
                                initials = updatedUser.initials(),
                            ),
                    )
                }
                router.withDelegate<PreferenceDelegate> {
                    it.updateUserIdentity(updatedUser.fullName, updatedUser.initials())
                }
                _nameSaved.emit(true)
            } else {
                _feedbackEvents.emit(FeedbackEvent.EDIT_ERROR)
            }
        }
    }

    fun onShareNumberButtonClicked(phoneNumber: String) {
        router.openExternalApp(ShareTextAction(phoneNumber)) {
            // emit is a suspend call, so this callback launches a coroutine to send the failure
            // event.
            viewModelScope.launch { _feedbackEvents.emit(FeedbackEvent.LINE_SHARING_FAILED_TO_OPEN) }
        }
    }

    fun onSignOutButtonClicked() {
        // Runs on appScope rather than viewModelScope, which is cancelled when the ViewModel is
        // cleared. The sign-out start is dismissed before the session is closed.
        appScope.launch {
            withContext(dispatchers.io) {
                signOutStartedUseCase.dismiss()
                signOutUseCase.close(UserAction("ACCOUNT"))
            }
        }
    }
}
