/*
 * Renders a card of a call's notes with an add-note row and per-note edit and delete actions.
 * NotesCard wraps everything in a titled BoxCard, hands the list to NoteItems when there is one,
 * and always ends with AddNoteItem. NoteItems draws each note as an author header from NoteAuthor,
 * a divider, the note text, and a divider between notes, and keeps one flag per note that shows
 * DialogConfirmDeletion. A delete request from the menu only raises that flag; the note id reaches
 * onClickOnDeleteNote only once the dialog's destructive action is pressed. Edit passes the note's
 * id and content straight through.
 */
package com.garrotia.calldetail.ui

import com.garrotia.preferences.conversations.filter.BoxCard
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.dialog.destructive
import com.garrotia.design.compose.extended.dialog.text

import unnamed.Dialog
import unnamed.DesignTheme
import unnamed.ListDivider
import unnamed.ListItem
import unnamed.NoteViewState as Note
import unnamed.PlainText
import unnamed.R.string as ResourceIds
import unnamed.description
import unnamed.title
import androidx.compose.foundation.clickable

@Composable
private fun ColumnScope.AddNoteItem(onClickOnAddNote: () -> Unit) {
    // The add icon has a null contentDescription, so the row is announced by its headline text
    // alone.
    ListItem(
        headlineContent = {
            PlainText(
                text = stringResource(ResourceIds.addNote),
                style = DesignTheme.typography.body,
                color = DesignTheme.colors.text.body,
            )
        },
        leadingContent = {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        },
        onClick = onClickOnAddNote,
    )
}

@Composable
private fun DialogConfirmDeletion(
    onCancel: () -> Unit,
    onDelete: () -> Unit,
) {
    // Both the secondary button and onDismiss call onCancel, so leaving the dialog any way but the
    // destructive button never deletes.
    Dialog(
        modifier = Modifier.fillMaxWidth(),
        title = title(stringResource(ResourceIds.confirmDeletionTitle)),
        description = {
            PlainText(
                text = stringResource(ResourceIds.confirmDeletionMessage),
                style = DesignTheme.typography.body,
                color = DesignTheme.colors.text.body,
            )
        },
        action = destructive(
            onSecondaryClick = onCancel,
            onPrimaryClick = onDelete,
            destructiveSlot = text(stringResource(ResourceIds.confirmDeletionPrimaryAction)),
            secondarySlot = text(stringResource(ResourceIds.confirmDeletionSecondaryAction)),
        ),
        cancelable = true,
        onDismiss = onCancel,
    )
}

@Composable
private fun ColumnScope.NoteAuthor(
    note: Note,
    onClickOnEditNote: (String, String) -> Unit,
    onDeleteClicked: () -> Unit,
) {
    // The name and date are drawn only when non-null, and the menu only when shouldShowMenu is
    // true. The avatar's empty semantics block with mergeDescendants makes it a single
    // accessibility node.
    ListItem(
        headlineContent = {
            note.name?.let {
                PlainText(
                    text = it,
                    style = DesignTheme.typography.title,
                    color = DesignTheme.colors.text.title,
                    modifier = Modifier.testTag("call-detail-note-name"),
                )
            }
        },
        leadingContent = {
            Avatar(
                image = note.avatar,
                initials = note.initials,
                modifier = Modifier
                    .testTag("call-detail-note-avatar")
                    .semantics(mergeDescendants = true) {},
            )
        },
        trailingContent = {
            note.date?.let {
                PlainText(
                    text = it,
                    style = DesignTheme.typography.caption,
                    color = DesignTheme.colors.text.caption,
                    modifier = Modifier.testTag("call-detail-note-date"),
                )
            }
            if (note.shouldShowMenu) {
                // The MoreVert icon opens the menu by calling it.showMenu() from its clickable.
                // Edit hands back the note's id and content as a pair. Delete takes no argument,
                // because the caller already knows which note it belongs to.
                ContextualMenu(
                    menu = {
                        it.Action(
                            modifier = Modifier.testTag("call-detail-note-action-delete"),
                            label = stringResource(ResourceIds.deleteNoteAction),
                            onClick = onDeleteClicked,
                        )
                        it.Action(
                            modifier = Modifier.testTag("call-detail-note-action-edit"),
                            label = stringResource(ResourceIds.editNoteAction),
                            onClick = { onClickOnEditNote(note.id, note.content) },
                        )
                    },
                    content = {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null, modifier = Modifier.clickable { it.showMenu() })
                    },
                )
            }
        },
    )
}

@Composable
private fun ColumnScope.NoteItems(
    notes: List<Note>,
    onClickOnDeleteNote: (String) -> Unit,
    onClickOnEditNote: (String, String) -> Unit,
) {
    // Each note's dialog flag is remembered by its position in this loop, not by note id, and
    // starts out false.
    notes.forEachIndexed { index, note ->
        var isConfirmDeletionDialogVisible by remember { mutableStateOf(false) }
        // The trailing lambda is onDeleteClicked; it only opens the confirmation dialog and
        // deletes nothing by itself.
        NoteAuthor(note, onClickOnEditNote) { isConfirmDeletionDialogVisible = true }
        ListDivider()
        // The minimum height of 40dp keeps the content area from collapsing when the note text is
        // short or empty.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = DesignTheme.dimens.spacing.horizontal,
                    vertical = DesignTheme.dimens.spacing.small,
                )
                .defaultMinSize(minHeight = 40.dp),
            contentAlignment = Alignment.Center,
        ) {
            PlainText(
                text = note.content,
                style = DesignTheme.typography.body,
                color = DesignTheme.colors.text.body,
                modifier = Modifier.testTag("call-detail-note-content"),
            )
        }
        // Dividers go only between notes: with three notes, indexes 0 and 1 get one and index 2
        // does not, so the list ends with no divider before the add row.
        if (index < notes.size - 1) {
            ListDivider()
        }
        if (isConfirmDeletionDialogVisible) {
            DialogConfirmDeletion(
                onCancel = { isConfirmDeletionDialogVisible = false },
                onDelete = {
                    onClickOnDeleteNote(note.id)
                    isConfirmDeletionDialogVisible = false
                },
            )
        }
    }
}

/**
 * A null list and an empty list look the same: either way no note rows are drawn and only the add
 * row appears under the title.
 */
@Composable
fun NotesCard(
    notes: List<Note>?,
    onClickOnDeleteNote: (String) -> Unit,
    onClickOnEditNote: (String, String) -> Unit,
    onClickOnAddNote: () -> Unit,
) {
    BoxCard(
        modifier = Modifier.testTag("call-detail-notes-card"),
        title = stringResource(ResourceIds.notesCardTitle),
    ) {
        // The smart-cast notes is passed here rather than it; both refer to the same non-null
        // list.
        notes?.let {
            NoteItems(notes, onClickOnDeleteNote, onClickOnEditNote)
        }
        AddNoteItem(onClickOnAddNote)
    }
}
