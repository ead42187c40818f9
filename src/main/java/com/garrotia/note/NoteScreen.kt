/*
 * Renders a single-line note editor from a data class that holds the starting note text, a call id
 * and an optional note id. Content gets a NoteModalViewModel and initializes it once with these
 * three values. It then passes every edit from NoteInput to the view model's setCurrentNote.
 * NoteInput keeps its own text state, starting from note, so typed text shows at once while each
 * change is also forwarded, and it asks for keyboard focus on first composition.
 */
package com.garrotia.note

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garrotia.design.compose.extended.keyboardPadding
import com.garrotia.design.compose.extended.textfield.hint
import unnamed.AlertHostContent
import unnamed.FilledTextField
import unnamed.FilledTextFieldColors
import unnamed.PreviewPizza
import unnamed.PreviewTheme
import unnamed.StringResources
import unnamed.TractorTheme

data class NoteScreen(
    val note: String = "",
    val callId: Long = 0L,
    val noteId: String? = null,
) {

    @Composable
    fun Content() {
        val noteModalViewModel: NoteModalViewModel = viewModel()

        // Keyed on the view model instance, so initialize runs once for that view model rather
        // than on every recomposition.
        LaunchedEffect(noteModalViewModel) {
            noteModalViewModel.initialize(callId, noteId,note)
        }

        NoteInput(
            modifier = Modifier.keyboardPadding(),
            onNoteChanged = noteModalViewModel::setCurrentNote
        )
    }


    @Composable
    fun NoteInput(
        modifier: Modifier = Modifier,
        onNoteChanged: (String) -> Unit
    ) {

        // remember sets the value from note only on first composition, so a later change to note
        // does not reset text the user has typed.
        var noteState by remember { mutableStateOf(note) }

        val focusRequester = remember { FocusRequester() }



        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(TractorTheme.colors.background.surface)
                .padding(top = TractorTheme.dimens.spacing.small)
                .then(modifier)
        ) {

            FilledTextField(
                value = noteState,
                modifier = Modifier
                    .testTag("inputText")
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                onValueChange = { newValue ->
                    noteState = newValue
                    onNoteChanged(newValue) },
                colors = FilledTextFieldColors.defaults(),
                isError = false,
                singleLine = true,
                textStyle = TractorTheme.typography.body,
                readOnly = false,
                hint = stringResource(StringResources.noteInputHint).hint()
            )
        }

        // Effects run after composition, so the focusRequester is already attached to the text
        // field when requestFocus is called.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

    }
}

@PreviewPizza
@Composable
fun HelpScreenPreview() {
    PreviewTheme {
        AlertHostContent {
            // The default constructor gives an empty note, callId 0 and a null noteId.
            NoteScreen().Content()
        }
    }
}
