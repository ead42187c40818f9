/*
 * Drives a rename screen by validating each typed name, exposing validity, error and saving state
 * as flows, and saving through the updater. Back navigation reads the current validity and error
 * to choose between closing at once and asking the UI to confirm. Save results and close requests
 * go out as one-shot events.
 */
package com.garrotia.voicemail.drop.rename

import kotlinx.coroutines.channels.BufferOverflow
import androidx.lifecycle.ViewModel
import unnamed.ContactNameUpdater
import unnamed.NameError
import unnamed.NameValidator
import unnamed.RenameFailed
import unnamed.RenameResult
import unnamed.RenameSucceeded
import unnamed.ResultMapper2
import kotlinx.coroutines.flow.StateFlow
import unnamed.UpdateResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class RenameViewModel(
    private val id: String,
    private val original: String,
    private val restricted: List<String>,
    private val validator: NameValidator,
    private val rename: ContactNameUpdater,
    private val mapper: ResultMapper2
) : ViewModel() {

    /**
     * True only after the latest validation returned UpdateResult.Valid. Invalidation and a failed
     * save both reset it to false.
     */
    private val nameValidState = MutableStateFlow(false)
    val nameValidFlow: StateFlow<Boolean> = nameValidState

    private val savingState = MutableStateFlow(false)
    val savingFlow: StateFlow<Boolean> = savingState

    private val validationResultState = MutableStateFlow<NameError?>(null)
    val validationResultFlow: StateFlow<NameError?> = validationResultState

    /**
     * One extra slot with DROP_OLDEST lets tryEmit and emit return without suspending, so a
     * lagging collector sees only the newest event. With no replay, an event sent while nothing
     * collects is lost.
     */
    private val saveEvents = MutableSharedFlow<RenameResult>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val saveEventsFlow: SharedFlow<RenameResult> = saveEvents

    private val closeEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val closeEventsFlow: SharedFlow<Unit> = closeEvents

    /**
     * True asks the UI to confirm leaving. cancelNavigateBack resets it to false.
     */
    private val navigateBackState = MutableStateFlow(false)
    val navigateBackFlow: StateFlow<Boolean> = navigateBackState
    fun cancelNavigateBack() {
        navigateBackState.tryEmit(false)
    }

    fun requestClose() {
        closeEvents.tryEmit(Unit)
    }

    fun onNameChanged(name: String) {
        viewModelScope.launch {
            // The restricted names and the original name travel with every call, so the validator
            // judges each candidate against both.
            val result = validator.validateName(name, restricted, original)
            // The error shown comes from the mapped result, but validity is taken from the raw
            // result.
            validationResultState.emit(mapper.map(result))
            nameValidState.tryEmit(result is UpdateResult.Valid)
        }
    }

    fun onNameInvalidated() {
        viewModelScope.launch {
            validationResultState.emit(null)
            nameValidState.emit(false)
        }
    }

    fun onNavigationBack() {
        viewModelScope.launch {

            val nameValid = nameValidState.value
            val hasValidationError = validationResultState.value != null
            // Closes at once only when no valid name and no error are present, such as before any
            // edit or after onNameInvalidated. A valid name or a visible error sets navigateBack
            // to true instead.
            if (!nameValid && !hasValidationError) {
                navigateBackState.tryEmit(false)
                closeEvents.tryEmit(Unit)
            } else {
                navigateBackState.tryEmit(true)
            }
        }
    }

    fun onSave(name: String) {
        viewModelScope.launch {
            savingState.emit(true)
            val success = rename.updateDisplayName(id, name)
            // On success, saving stays true while the close event is sent. On failure, both saving
            // and validity are cleared, so the next onNameChanged must revalidate before validity
            // is restored.
            if (success) {
                saveEvents.emit(RenameSucceeded)
                closeEvents.emit(Unit)
            } else {
                saveEvents.emit(RenameFailed)
                nameValidState.emit(false)
                savingState.emit(false)
            }
        }
    }

    /**
     * Takes only the per-screen values. The validator, updater and mapper are not parameters here.
     */
    interface Factory {
        fun create(
            id: String,
            original: String,
            restricted: List<String>,
        ): RenameViewModel
    }
}
