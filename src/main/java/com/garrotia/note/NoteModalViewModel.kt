/*
 * Backs a modal for writing a note on a call, either creating a new note or editing an existing
 * one. initialize must run first to set the call, the optional note id and the starting text, and
 * setCurrentNote then tracks edits and publishes whether the trimmed text differs from the start.
 * Saving runs on the IO dispatcher, uses the edit use case when a note id exists and the add use
 * case otherwise, and passes each result to one handler that clears loading, then either closes
 * the screen and notifies the call-detail and call-start delegates or emits a string resource id
 * for a failure message.
 */
package com.garrotia.note

import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CallDetailEvents
import unnamed.CallStartListener
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.Note
import unnamed.NoteAdding
import unnamed.NoteEditing
import unnamed.NoteFailureEvent
import unnamed.NoteMapper
import unnamed.NoteResult
import unnamed.NoteSuccess

class NoteModalViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val noteMapper: NoteMapper,
    private val addNoteUseCase: NoteAdding<NoteResult>,
    private val editNoteUseCase: NoteEditing<NoteResult>,
    private val router: IRouter
) : ViewModel() {
    private var callId = 0L
    /**
     * Null means the modal creates a new note and non-null means it edits one; this one value
     * picks the save path, the success callback and the failure message.
     */
    private var noteId: String? = null

    private var originalNote = ""
    private var currentNote = ""
    private val _hasChanges = MutableStateFlow(false)
    val hasChanges: StateFlow<Boolean> = _hasChanges

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * With no replay, a message emitted while nothing is collecting is dropped.
     */
    private val _messageChannel = MutableSharedFlow<Int>()
    val messageEvents: SharedFlow<Int> = _messageChannel

    fun setCurrentNote(currentNote: String) {
        this.currentNote = currentNote
        viewModelScope.launch {
            _hasChanges.emit(hasUnsavedChanges())
        }
    }

    fun initialize(callId: Long, noteId: String?, note: String) {
        this.callId = callId
        this.noteId = noteId
        this.originalNote = note
        this.currentNote = note
    }

    fun onSaveButtonClicked() {
        viewModelScope.launch(context = dispatchers.io) {
            _loading.emit(true)
            noteId?.also { noteId ->
                val note = Note(id = noteId, content = currentNote, callId = callId, userId = null, createdAt = null)
                editNoteUseCase.editNoteOnCall(callId = callId, note = note, fromScreen = router.getDestination())
                    .collect { collectNote(it) }
            } ?: run {
                addNoteUseCase.addNoteOnCall(callId = callId, content = currentNote, fromScreen = router.getDestination())
                    .collect { collectNote(it) }
            }
        }
    }

    private suspend fun collectNote(noteState: NoteResult) {
        // Loading is cleared before the branch so that it resets on both success and failure, once
        // for each collected result.
        _loading.emit(false)
        when (noteState) {
            is NoteSuccess -> {
                router.popBackStack()
                router.callViewDelegateByType<CallDetailEvents> {
                    if (noteId == null) {
                        onNoteAdded(
                            note = noteState.note,
                            currentUserId = noteState.currentUserId
                        )
                    } else {
                        onNoteUpdated(
                            note = noteState.note,
                            currentUserId = noteState.currentUserId
                        )
                    }
                }
                router.callViewDelegateByType<CallStartListener> {
                    onCallStart(call = noteState.call)
                }
            }
            // A failure is reported; the message depends on whether this was a create
            // or an edit.
            NoteFailureEvent -> {
                if (noteId == null) {
                    _messageChannel.emit(R.string.call_detail_note_not_created_message)
                } else {
                    _messageChannel.emit(R.string.call_detail_note_not_edited_message)
                }
            }
        }
    }

    fun hasUnsavedChanges(): Boolean {
        // For example, an original of "Hi" and a current text of "Hi  " are equal after trimming,
        // so no change is reported.
        return originalNote.trim() != currentNote.trim()
    }
}
