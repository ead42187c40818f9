package com.garrotia.note

import androidx.compose.runtime.Composable

/**
 * Renders NoteScreen with fixed text; onNoteChanged ignores every edit.
 */
val noteScreenContent: @Composable () -> Unit = {
    val screen = NoteScreen("This is a note")
    screen.NoteInput(onNoteChanged = {})
}
