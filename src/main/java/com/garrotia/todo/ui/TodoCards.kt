package com.garrotia.todo.ui

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.garrotia.design.compose.atom.Checkbox
import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.extended.card.call.CallCard
import com.garrotia.design.compose.extended.card.call.CallCardNotesAndTagSection
import com.garrotia.design.compose.extended.card.call.CallCardVoicemailSection
import com.garrotia.design.compose.extended.card.call.callStateShape
import com.garrotia.design.compose.extended.player.PlayerState
import com.garrotia.todo.ui.viewstate.Type
import unnamed.AppTheme
import unnamed.CallCardModel
import unnamed.GroupedTodo
import unnamed.R
import unnamed.SingleTodo
import unnamed.TodoItem
import unnamed.TodoSubCard
import unnamed.TranscriptionModel
import unnamed.VoicemailCallbacks
import unnamed.VoicemailPlayback
import unnamed.atomicColors

@Composable
internal fun TodoCard(
    todo: TodoItem,
    callbacks: TodoCallbacks,
    isMultipleSelectionEnabled: Boolean,
    voicemail: VoicemailPlayback?,
    voicemailCallbacks: VoicemailCallbacks
) {
    val displayedItem = if (todo is GroupedTodo) todo.baseTodo else todo as SingleTodo
    CallCard(
        modifier = Modifier.testTag("todo-card"),
        callCardModel = todo.toCardModelFor(),
        callStateShape = {
            callStateShape(todoColor = todo.getColor())
        },
        cardLeadingContent = {
            CardLeadingContent(
                todo = displayedItem,
                todoType = todo.todoTypeOf(),
                callbacks = callbacks,
                isMultipleSelectionEnabled = isMultipleSelectionEnabled
            )
        },
        actionSection = {
            CallAction(
                isVisible = displayedItem.isCallActionVisible,
                callback = { callbacks.onCallClicked(displayedItem.callId, displayedItem.type) }
            )
        },
        bottomSection = {
            if (voicemail != null) {
                // This uses toDisplayedItem rather than displayedItem, so a group plays the
                // voicemail URL and transcription of a sub card, not those of its base to-do.
                VoicemailSection(
                    todo = todo.toDisplayedItem(),
                    onTranscriptionDisplayed = callbacks::onTranscriptionDisplayed,
                    onPlayPausePlayerClicked = voicemailCallbacks::onPlayPausePlayerClicked,
                    onTogglePlaybackSpeedClicked = voicemailCallbacks::onTogglePlaybackSpeedClicked,
                    onRecordingPositionMoved = voicemailCallbacks::onRecordingPositionMoved,
                    voicemail = voicemail
                )
            }
            NotesAndTagsSection(todo = displayedItem)
            VoicemailCaptionSection(todo = todo)
        },
        onCardClick = {
            callbacks.onTodoClicked(todo.id, displayedItem.conversationId, displayedItem.isSelected)
        },
        onVoicemailActionClick = {
            callbacks.onVoicemailClicked(todo.id)
            voicemailCallbacks.onVoicemailActionClicked()
        }
    )
}

@Composable
private fun RowScope.CallAction(
    isVisible: Boolean,
    callback: () -> Unit
) {
    // When the action is hidden, neither the icon nor the trailing spacer is composed, so the slot
    // takes no space.
    if (isVisible) {
        Icon(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false),
                    onClick = callback
                ).testTag("call-icon"),
            painter = painterResource(R.drawable.ic_call),
            contentDescription = ""
        )
        // The spacer adds a fixed gap after the clickable call icon inside the row.
        Spacer(modifier = Modifier.size(size = AppTheme.dimensions.spacing.XS))
    }
}

@Composable
private fun RowScope.CardLeadingContent(
    todo: SingleTodo,
    todoType: Type,
    callbacks: TodoCallbacks,
    isMultipleSelectionEnabled: Boolean
) {
    // In selection mode the checkbox replaces the type icon. The new value passed to
    // onCheckedChange is ignored and the negation of the current isSelected is reported instead.
    if (isMultipleSelectionEnabled) {
        Checkbox(
            modifier = Modifier.testTag("todo-card-checkbox"),
            checked = todo.isSelected,
            onCheckedChange = { callbacks.onTodoSelectionChanged(todo.id, !todo.isSelected) }
        )
    } else {
        TodoIcon(type = todoType)
    }
}

@Composable
private fun RowScope.TodoIcon(type: Type) {
    Icon(
        modifier = Modifier.testTag("todo-card-type-$type"),
        painter = type.getIcon(),
        iconTheme = type.getIconTheme()
    )
}

@Composable
private fun ColumnScope.NotesAndTagsSection(
    todo: SingleTodo
) {
    // The divider and section appear when at least one of note or tags is non-null. The missing
    // one is shown as an empty string, and an empty but non-null note still shows the section.
    if (todo.note != null || todo.tags != null) {
        Divider()
        CallCardNotesAndTagSection(
            noteSectionTitle = todo.note.orEmpty(),
            tagSectionTitle = todo.tags.orEmpty(),
            callTagColors = todo.parseTagColors()
        )
    }
}

@Composable
private fun ColumnScope.VoicemailCaptionSection(
    todo: TodoItem
) {
    // Only grouped to-dos have a caption, so single to-dos never show this section.
    if (todo is GroupedTodo) {
        val caption = todo.caption
        if (caption != null) {
            Divider()
            Text(
                modifier = Modifier
                    .padding(vertical = AppTheme.dimensions.spacing.XXS)
                    .padding(horizontal = AppTheme.dimensions.spacing.XS)
                    .testTag("voicemail-caption"),
                text = caption,
                color = AppTheme.colors.onSurface.primary,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
private fun ColumnScope.VoicemailSection(
    todo: SingleTodo,
    onTranscriptionDisplayed: (Long) -> Unit,
    onPlayPausePlayerClicked: (Long, String) -> Unit,
    onTogglePlaybackSpeedClicked: (Long) -> Unit,
    onRecordingPositionMoved: (Int, Long) -> Unit,
    voicemail: VoicemailPlayback
) {
    // The order of the branches decides the state: loading wins over playing. FINISHED needs a
    // non-zero end that equals the current position; for example, end 30000 and current 30000
    // gives FINISHED. An end of 0 gives PAUSED even when the current position is also 0.
    val playerState = when {
        voicemail.isLoading -> PlayerState.LOADING
        voicemail.isPlaying -> PlayerState.PLAYING
        voicemail.endPosition != 0L && voicemail.endPosition == voicemail.currentPosition -> PlayerState.FINISHED
        else -> PlayerState.PAUSED
    }
    val transcription = todo.transcription

    // Each player callback adds the to-do's call id so the handler knows which recording it is
    // for. A missing voicemail URL is sent as an empty string.
    CallCardVoicemailSection(
        duration = voicemail.duration,
        currentPosition = voicemail.currentPosition,
        onRecordingPositionChanged = { onRecordingPositionMoved(it.toInt(), todo.callId) },
        bottomSheetTitle = voicemail.playbackSpeed,
        onSeekAmountClick = { _ -> onTogglePlaybackSpeedClicked(todo.callId) },
        transcriptionToBeDisplayed =
            transcription?.let {
                // A transcription model is built only when the to-do has a transcription, and
                // tapping it reports the call id.
                TranscriptionModel(
                    transcription = it.text,
                    showLoading = it.isLoading,
                    onClick = { onTranscriptionDisplayed(todo.callId) }
                )
            },
        onPlayPausePlayerClicked = { _ ->
            onPlayPausePlayerClicked(
                todo.callId,
                todo.voicemailUrl.orEmpty()
            )
        },
        playerState = playerState,
        errorMessage = if (voicemail.duration == 0L) {
            // The transcription's error message is shown only when the recording duration is 0.
            // Any other duration clears the error.
            transcription?.errorMessage
        } else {
            null
        }
    )
}

/**
 * Only four types have icons. Any other Type throws IllegalArgumentException during composition.
 */
@Composable
private fun Type.getIcon(): Painter = when (this) {
    Type.ASSIGNED -> painterResource(R.drawable.ic_todo_assigned)
    Type.MISSED -> painterResource(R.drawable.ic_todo_missed)
    Type.CALLBACK_REQUEST -> painterResource(R.drawable.ic_todo_callback_request)
    Type.CONFERENCE -> painterResource(R.drawable.ic_todo_conference)
    else -> throw IllegalArgumentException("Invalid view type")
}

/**
 * The tint uses the same colour as the card's state shape, so the icon and the card edge match.
 */
@Composable
private fun Type.getIconTheme(): IconTheme = IconTheme(tint = getColor())

@Composable
private fun TodoItem.getColor(): Color {
    val todoType = todoTypeOf()
    return todoType.getColor()
}

/**
 * Three types use theme colours, but CONFERENCE reads a colour resource. Other types throw just as
 * getIcon does.
 */
@Composable
private fun Type.getColor(): Color {
    return when (this) {
        Type.ASSIGNED -> AppTheme.colors.atomicColors.onSurfaceSuccessStrong
        Type.MISSED -> AppTheme.colors.atomicColors.onSurfaceDangerStrong
        Type.CALLBACK_REQUEST -> AppTheme.colors.atomicColors.onSurfaceWarningStrong
        Type.CONFERENCE -> colorResource(R.color.alternatePurple)
        else -> throw IllegalArgumentException("Invalid view type")
    }
}

/**
 * A group takes its type from its primary sub card, so one assigned sub card marks the whole group
 * as ASSIGNED.
 */
private fun TodoItem.todoTypeOf(): Type = when (this) {
    is SingleTodo -> this.type
    is GroupedTodo -> this.primarySubCard().type
}

private fun TodoItem.toDisplayedItem(): SingleTodo = when (this) {
    is SingleTodo -> this
    is GroupedTodo -> {
        // Takes the voicemail of the first sub card that has one.
        val subCard = subCards
            .firstOrNull { it.voicemailUrl != null }
        // copy keeps every other baseTodo field and replaces only the two voicemail fields. If no
        // sub card has a voicemail URL, both fields become null even if baseTodo had values.
        baseTodo.copy(
            voicemailUrl = subCard?.voicemailUrl,
            transcription = subCard?.transcription
        )
    }
}

private fun TodoItem.toCardModelFor(): CallCardModel = when (this) {
    is SingleTodo -> toCardModel()
    is GroupedTodo -> toSubCardModel()
}

/**
 * The group count is the number of sub cards, and the area comes from the primary sub card rather
 * than from the base to-do.
 */
private fun GroupedTodo.toSubCardModel(): CallCardModel {
    return CallCardModel(
        userName = this.contact.userName,
        phoneNumber = this.contact.phoneNumber.orEmpty(),
        areaName = this.primarySubCard().areaName,
        conversationsGroupCount = this.subCards.size
    )
}

// Sub card with the highest priority type: assigned first, then callback request, then any other.
private fun GroupedTodo.primarySubCard(): TodoSubCard =
    checkNotNull(
        subCards.minByOrNull { subCard ->
            when (subCard.type) {
                // The lowest rank wins, and minByOrNull keeps the first of equal ranks. For
                // example, sub cards [MISSED, CALLBACK_REQUEST, CALLBACK_REQUEST] give the first
                // CALLBACK_REQUEST. An empty list makes checkNotNull throw IllegalStateException.
                Type.ASSIGNED -> 1
                Type.CALLBACK_REQUEST -> 2
                else -> 3
            }
        }
    ) { "To-do sub card shouldn't be empty" }

/**
 * A missing phone number or area name becomes an empty string, which CallCardModel receives in
 * place of null.
 */
private fun SingleTodo.toCardModel(): CallCardModel = CallCardModel(
    userName = userName,
    phoneNumber = phoneNumber.orEmpty(),
    areaName = areaName.orEmpty()
)

/**
 * Only the first four tag colours are used, and a null list gives no colours. Each string goes
 * through android.graphics.Color.parseColor, which throws IllegalArgumentException on a string it
 * cannot parse.
 */
private fun SingleTodo.parseTagColors(): List<Color> =
    tagColors?.take(4)?.map { Color(AndroidColor.parseColor(it)) } ?: emptyList()
