/*
 * Shows a person's free-text note in a full-width card. The card holds a title row in the
 * secondary colour and title style, then a divider, then a row with the note in the primary colour
 * and body style. The card and the note text carry test tags so UI tests can find them.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Card
import unnamed.HorizontalDivider
import unnamed.ListItem
import unnamed.PlainText
import com.garrotia.R
import unnamed.TractorTheme

@Composable
internal fun NoteSubSection(note: String) {
    Card(
        modifier = Modifier
            .testTag("notesCard")
            .fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ListItem(
                headlineContent = {
                    PlainText(
                        stringResource(R.string.person_details_notes_title),
                        Modifier.fillMaxWidth(),
                        color = TractorTheme.colors.text.secondary,
                        style = TractorTheme.typography.title
                    )
                }
            )
            HorizontalDivider()
            // The note is shown exactly as passed in, with no trimming or content check, so the
            // card and title always appear whatever the note holds.
            ListItem(
                headlineContent = {
                    PlainText(
                        note,
                        Modifier.testTag("notes"),
                        color = TractorTheme.colors.text.primary,
                        style = TractorTheme.typography.body
                    )
                }
            )
        }
    }
}
