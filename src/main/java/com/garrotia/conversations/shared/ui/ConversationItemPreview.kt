/*
 * Builds two IDE previews for the conversation list UI: one wraps nothing in the theme, the other
 * feeds `ConversationItem` a fully populated `ConversationUiModel`. The contact, line and user are
 * built first and then reused inside the model, so related fields stay consistent. The callbacks
 * passed to the item do nothing, so the preview only shows layout and state.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.garrotia.entity.Line
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.conversation.MessagingCapabilities
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ConversationStatus
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.ExternalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.entity.workspace.Status
import java.util.Date
import unnamed.Assignment
import unnamed.Chat
import unnamed.ChatId
import unnamed.Contact
import unnamed.ConversationId
import unnamed.ConversationUiModel
import unnamed.Message
import unnamed.MessageContent
import unnamed.MessagePreview
import unnamed.R
import unnamed.TractorTheme
import unnamed.User
import unnamed.VoicemailPlayerListener
import unnamed.VoicemailPlayerState

@Preview
@Composable
private fun AssignmentPreview() {
    TractorTheme {
    }
}

@Preview
@Composable
private fun ConversationItemPreview() {
    // Contact is used twice: it fills the `contact` field, and its `fullName` becomes the external
    // contact's name, so both show the same name.
    val contact = Contact(
        1,
        "First",
        "Last",
        "Full",
        "Company",
        "Picture",
        "123",
        "123",
        emptyList(),
        emptyList(),
        "Info",
        emptyList(),
        null,
        null,
        false
    )
    val line = Line(
        LineId(1),
        "uuid",
        "Name",
        "123",
        "123",
        "US",
        "United States",
        false,
        false,
        false,
        false,
        false,
        true,
        false,
        MessagingCapabilities(),
        null,
        null
    )
    // The same user instance goes into both the assignment and the chat below.
    val user = User(
        1,
        "Examplecorp",
        "John",
        "Doe",
        "John Doe",
        "",
        "1",
        emptyList()
    )
    val assignment = Assignment(null, user, false)
    // Every field is given a value, including optional ones such as `voicemailStatus`, so the
    // preview draws a filled-in row instead of an empty one.
    val conversation = ConversationUiModel(
        id = ConversationId("1"),
        name = "Title",
        description = "Description",
        iconRes = R.drawable.conversation_icon,
        previewMessage = MessagePreview(
            "Preview for a very long text that should go out of the screen",
            Status.SENT,
            false,
            null
        ),
        voicemailStatus = "No answer",
        notes = null,
        line = line,
        externalContact = ExternalContact(
            0,
            source = ExternalContact.Source.UNKNOWN,
            name = contact.fullName
        ),
        contact = contact,
        type = ConversationStatus.OPEN,
        chat = Chat(
            ChatId("1"),
            user,
            Date(),
            Message(
                "1",
                Direction.RECEIVED,
                Status.SENT,
                Date(),
                MessagingChannel.NATIVE,
                MessageContent.Text(
                    "Hello",
                    listOf(ExternalAttachment("1", "name", "url", Date()))
                )
            ),
            false,
            null
        ),
        assignment = assignment,
        unreadCount = 25,
        isArchived = true
    )

    TractorTheme {
        // `onSelect` takes two arguments and ignores both. New `VoicemailPlayerState` and
        // `VoicemailPlayerListener` instances are created inside the composable, so the voicemail
        // player state is not kept between previews.
        ConversationItem(
            modifier = Modifier.testTag("call-detail-participant"),
            conversation = conversation,
            onClick = { /* do nothing in the preview */ },
            onAction = { /* do nothing in the preview */ },
            onSelect = { _, _ -> },
            voicemailPlayerState = VoicemailPlayerState(),
            voicemailListener = VoicemailPlayerListener(),
            isSelected = false,
        )
    }
}
