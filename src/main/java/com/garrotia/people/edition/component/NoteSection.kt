/*
 * Shows a single full-width text field for a free-form note on a padded primary surface, keeping
 * the typed text locally and forwarding it to onNoteChanged.
 */
package com.garrotia.people.edition.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.extended.textfield.hint
import unnamed.FilledTextField
import unnamed.ResourceIds2
import unnamed.StringResolver2
import unnamed.TractorTheme

@Composable
internal fun NoteSection(
    note: String?,
    onNoteChanged: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(top = TractorTheme.dimens.spacing.medium)
            .background(TractorTheme.colors.surface.primary),
        contentAlignment = Alignment.TopStart,
    ) {
        // With no key, the note argument is read only when this state is first created or
        // restored, so later values passed in do not overwrite what the user typed. A null note
        // starts as an empty field.
        var noteValue by rememberSaveable { mutableStateOf(note.orEmpty()) }

        // Each edit reports the whole text. The five-line hint keeps the field five lines tall while
        // the note is empty.
        FilledTextField(
            modifier = Modifier
                .padding(
                    top = TractorTheme.dimens.spacing.medium,
                )
                .testTag("notesInput")
                .fillMaxWidth(),
            value = noteValue,
            onValueChange = {
                noteValue = it
                onNoteChanged(it)
            },
            textStyle = TractorTheme.typography.text,
            hint = hint(StringResolver2.getString(ResourceIds2.notePlaceholder), 5, 5),
        )
    }
}
