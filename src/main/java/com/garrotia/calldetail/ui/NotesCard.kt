package com.garrotia.calldetail.ui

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

import com.garrotia.design.compose.extended.avatar.AvatarImage
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.dialog.DialogActionConfig
import com.garrotia.design.compose.extended.dialog.dialogActions

import unnamed.AcqDialog
import unnamed.DesignTheme
import unnamed.ListDivider
import unnamed.ListItem
import unnamed.Note
import unnamed.PlainText
import unnamed.ResourceIds
import unnamed.dialogTitle

@Composable
private fun ColumnScope.AddNoteItem(onClickOnAddNote: () -> Unit) {
    ListItem(
        headlineComposable = {
            PlainText(
                text = stringResource(ResourceIds.addNote),
                type = DesignTheme.typography.body,
                color = DesignTheme.colors.text.body,
            )
        },
        leadingContentIconComposable = {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        },
        onClickable = onClickOnAddNote,
    )
}

@Composable
private fun DialogConfirmDeletion(
    onCancel: () -> Unit,
    onDelete: () -> Unit,
) {
    AcqDialog(
        modifier = Modifier.fillMaxWidth(),
        title = dialogTitle(stringResource(ResourceIds.confirmDeletionTitle)),
        messageComposable = {
            PlainText(
                text = stringResource(ResourceIds.confirmDeletionMessage),
                type = DesignTheme.typography.body,
                color = DesignTheme.colors.text.body,
            )
        },
        actionsComposable = dialogActions(
            onCancel,
            onDelete,
            DialogActionConfig(label = stringResource(ResourceIds.confirmDeletionPrimaryAction)),
            DialogActionConfig(label = stringResource(ResourceIds.confirmDeletionSecondaryAction)),
        ),
        isFullScreen = false,
        onDismissRequest = onCancel,
    )
}

@Composable
private fun ColumnScope.NoteAuthor(
    note: Note,
    onClickOnEditNote: (String, String) -> Unit,
    onDeleteClicked: () -> Unit,
) {
    ListItem(
        headlineComposable = {
            note.name?.let {
                PlainText(
                    text = it,
                    type = DesignTheme.typography.title,
                    color = DesignTheme.colors.text.title,
                    modifier = Modifier.testTag("call-detail-note-name"),
                )
            }
        },
        leadingContentIconComposable = {
            AvatarImage(
                avatar = note.avatar,
                initials = note.initials,
                modifier = Modifier
                    .testTag("call-detail-note-avatar")
                    .semantics(mergeDescendants = true) {},
            )
        },
        trailingContentComposable = {
            note.date?.let {
                PlainText(
                    text = it,
                    type = DesignTheme.typography.caption,
                    color = DesignTheme.colors.text.caption,
                    modifier = Modifier.testTag("call-detail-note-date"),
                )
            }
            if (note.shouldShowMenu) {
                ContextualMenu(
                    content = {
                        Action(
                            modifier = Modifier.testTag("call-detail-note-action-delete"),
                            label = stringResource(ResourceIds.deleteNoteAction),
                            onClick = onDeleteClicked,
                        )
                        Action(
                            modifier = Modifier.testTag("call-detail-note-action-edit"),
                            label = stringResource(ResourceIds.editNoteAction),
                            onClick = { onClickOnEditNote(note.id, note.content) },
                        )
                    },
                    triggerComposable = {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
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
    notes.forEachIndexed { index, note ->
        var isConfirmDeletionDialogVisible by remember { mutableStateOf(false) }
        // The menu's delete action only opens the confirmation; the note is deleted from the
        // dialog's delete action.
        NoteAuthor(note, onClickOnEditNote) { isConfirmDeletionDialogVisible = true }
        ListDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = DesignTheme.spacing.content.horizontal,
                    vertical = DesignTheme.spacing.content.vertical,
                )
                .defaultMinSize(minHeight = 40.dp),
            contentAlignment = Alignment.Center,
        ) {
            PlainText(
                text = note.content,
                type = DesignTheme.typography.body,
                color = DesignTheme.colors.text.body,
                modifier = Modifier.testTag("call-detail-note-content"),
            )
        }
        // Dividers go only between notes. With three notes, the first two get a trailing divider
        // and the last does not.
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
        // A null list shows only the add entry, and an empty list adds no rows either.
        notes?.let {
            NoteItems(notes, onClickOnDeleteNote, onClickOnEditNote)
        }
        // The add entry is shown whether or not notes exist.
        AddNoteItem(onClickOnAddNote)
    }
}
