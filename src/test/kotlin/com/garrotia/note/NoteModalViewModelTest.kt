/*
 * Builds the note modal's view model with add and edit sources that always emit NoteFailureEvent
 * and record their input, and a router proxy that reports /call-details as the destination. save
 * collects messageEvents, initializes the model for call 7, sets the text and saves. It then idles
 * the main looper so work posted to Dispatchers.Main runs before the collected message ids are
 * returned.
 */
package com.garrotia.note

import android.os.Looper
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CoroutineDispatchers
import unnamed.Note
import unnamed.NoteAdding
import unnamed.NoteEditing
import unnamed.NoteFailureEvent
import unnamed.NoteMapper
import unnamed.NoteResult

/**
 * Saving a call note: a failed add and a failed edit each show their own message, and trailing
 * spaces are no unsaved change.
 */
@RunWith(RobolectricTestRunner::class)
class NoteModalViewModelTest {

    /**
     * Unconfined runs the collector inside launch at once, so a message emitted later is not
     * missed; tearDown cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val added = mutableListOf<String>()
    private val edited = mutableListOf<Note>()

    private val dispatchers = object : CoroutineDispatchers {
        // main stays real, queued on Robolectric's main looper, which save drains with idle().
        override val main = Dispatchers.Main
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }
    private val adding = object : NoteAdding<NoteResult> {
        override suspend fun addNoteOnCall(callId: Long, content: String, fromScreen: String): Flow<NoteResult> =
            flowOf<NoteResult>(NoteFailureEvent).also { added += content }
    }
    private val editing = object : NoteEditing<NoteResult> {
        override suspend fun editNoteOnCall(callId: Long, note: Note, fromScreen: String): Flow<NoteResult> =
            flowOf<NoteResult>(NoteFailureEvent).also { edited += note }
    }
    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, method, _ ->
        if (method.name == "getDestination") "/call-details" else null
    } as IRouter

    private fun save(noteId: String?, text: String): List<Int> {
        val viewModel = NoteModalViewModel(dispatchers, NoteMapper(), adding, editing, router)
        val messages = mutableListOf<Int>()
        scope.launch { viewModel.messageEvents.collect { messages += it } }
        // A null note id is expected to make the save an add and an id an edit, as the two failure
        // tests check.
        viewModel.initialize(7L, noteId, "")
        viewModel.setCurrentNote(text)
        viewModel.onSaveButtonClicked()
        shadowOf(Looper.getMainLooper()).idle()
        return messages
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun failedAddShowsTheNotCreatedMessage() {
        assertEquals(listOf(R.string.call_detail_note_not_created_message), save(null, "call back"))
        assertEquals(listOf("call back"), added)
    }

    @Test
    fun failedEditShowsTheNotEditedMessage() {
        assertEquals(listOf(R.string.call_detail_note_not_edited_message), save("n1", "done"))
        assertEquals("n1", edited.single().id)
    }

    @Test
    fun trailingSpacesAreNoChange() {
        val viewModel = NoteModalViewModel(dispatchers, NoteMapper(), adding, editing, router)
        viewModel.initialize(7L, "n1", "hi")
        viewModel.setCurrentNote("hi ")
        // The texts differ only by a trailing space, which must not count as a change.
        assertFalse(viewModel.hasUnsavedChanges())
    }
}
