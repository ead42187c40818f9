/*
 * Builds the one-line, centred engagement messages in the conversation detail for assignment,
 * unassignment, branch-out, close and reopen events. Each public composable formats a localized
 * string with the event's values and puts an inline icon slot and a space in front of it. It then
 * finds each value inside the message and either colours it with the emphasis colour or, for
 * branch-outs, turns it into an underlined link, before passing the result to EngagementText.
 * EngagementText supplies the icon for the slot and adds padding, typography and a test tag built
 * from the event type and list index. Offsets are found in the message but applied to the full
 * text, so each offset is the message index plus one for the icon character.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.currentOrThrow

import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.navigation.routing.Routes

import unnamed.MessageEngagementChannelViewState as AssignBySystemEngagementViewState
import unnamed.MessageEngagementUserViewState as AssignEngagementViewState
import unnamed.TeamEngagementViewState as BranchOutChildEngagementViewState
import unnamed.BranchOutEngagementViewState
import androidx.compose.ui.text.style.TextAlign
import unnamed.ConversationClosedEngagementViewState
import unnamed.ConversationId
import unnamed.ConversationReopenedEngagementViewState
import unnamed.DrawableRes
import androidx.compose.ui.text.style.TextDecoration
import unnamed.Icon
import unnamed.IconStyle
import unnamed.MultiSelectionTopBarScope
import unnamed.R.string as ResourceIds
import unnamed.StyledText
import unnamed.TractorTheme
import unnamed.VoiceEngagementViewState as UnassignBySystemEngagementViewState
import unnamed.VoiceEngagementUserViewState as UnassignEngagementViewState
import androidx.compose.ui.text.PlaceholderVerticalAlign

/**
 * Renders an assignment event with two highlighted names: engagement.user as caller and
 * engagement.channel as assignee, passed to the format string in that order.
 */
@Composable
internal fun MultiSelectionTopBarScope.AssignEngagement(
    engagement: AssignEngagementViewState,
    index: Int,
) {
    val assigneeInitials = engagement.channel
    val callerInitials = engagement.user
    // The leading space separates the words from the icon; because it is part of message, indexOf
    // already counts it, and only the icon character needs the extra one.
    val message = " " + stringResource(ResourceIds.conversation_detail_assign_engagement, callerInitials, assigneeInitials)
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        // Example: if callerInitials is "AB" and sits at message index 1, callerStart is 2 and
        // callerEnd is 4 in the final text, with the end exclusive.
        val callerStart = message.indexOf(callerInitials) + 1
        val callerEnd = callerInitials.length + callerStart
        // When both names are equal, the search starts at callerEnd, which lies past the caller's
        // occurrence in the message, so the second occurrence is styled rather than the first one
        // twice.
        val assigneeStart = message.indexOf(
            assigneeInitials,
            startIndex = if (assigneeInitials == callerInitials) callerEnd else 0,
        ) + 1
        val assigneeEnd = assigneeInitials.length + assigneeStart
        append(message)
        // Both ranges get the emphasis colour, while the rest of the text keeps the neutral colour
        // set in EngagementText.
        addStyle(SpanStyle(color = TractorTheme.colors.text.emphasis), callerStart, callerEnd)
        addStyle(SpanStyle(color = TractorTheme.colors.text.emphasis), assigneeStart, assigneeEnd)
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_assignment),
        type = "assign",
        index = index,
    )
}

/**
 * Renders a system assignment with one highlighted value taken from engagement.channel; the
 * offsets follow the same plus-one scheme as AssignEngagement, for a single name.
 */
@Composable
internal fun MultiSelectionTopBarScope.AssignBySystemEngagement(
    engagement: AssignBySystemEngagementViewState,
    index: Int,
) {
    val data = engagement.channel
    val message = " " + stringResource(ResourceIds.conversation_detail_assign_by_system_engagement, data)
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        val startIndex = message.indexOf(data) + 1
        val endIndex = data.length + startIndex
        append(message)
        addStyle(SpanStyle(color = TractorTheme.colors.text.emphasis), startIndex, endIndex)
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_assignment),
        type = "assign-system",
        index = index,
    )
}

/**
 * Renders an unassignment with engagement.user as caller and engagement.status as the unassigned
 * name, built the same way as AssignEngagement.
 */
@Composable
internal fun MultiSelectionTopBarScope.UnassignEngagement(
    engagement: UnassignEngagementViewState,
    index: Int,
) {
    val callerInitials = engagement.user
    val unassigneeInitials = engagement.status
    val message = " " + stringResource(ResourceIds.conversation_detail_unassign_engagement, callerInitials, unassigneeInitials)
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        val callerStart = message.indexOf(callerInitials) + 1
        val callerEnd = callerInitials.length + callerStart
        // Same duplicate-name rule as AssignEngagement: equal names move the search past the
        // caller's occurrence.
        val unassigneeStart = message.indexOf(
            unassigneeInitials,
            startIndex = if (callerInitials == unassigneeInitials) callerEnd else 0,
        ) + 1
        val unassigneeEnd = unassigneeInitials.length + unassigneeStart
        append(message)
        addStyle(SpanStyle(color = TractorTheme.colors.text.emphasis), callerStart, callerEnd)
        addStyle(SpanStyle(color = TractorTheme.colors.text.emphasis), unassigneeStart, unassigneeEnd)
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_assignment),
        type = "unassign",
        index = index,
    )
}

/**
 * Renders a system unassignment in which engagement.status is the only highlighted value.
 */
@Composable
internal fun MultiSelectionTopBarScope.UnassignBySystemEngagement(
    engagement: UnassignBySystemEngagementViewState,
    index: Int,
) {
    val data = engagement.status
    val message = " " + stringResource(ResourceIds.conversation_detail_unassign_by_system_engagement, data)
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        val startIndex = message.indexOf(data) + 1
        val endIndex = data.length + startIndex
        append(message)
        addStyle(SpanStyle(color = TractorTheme.colors.text.emphasis), startIndex, endIndex)
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_assignment),
        type = "unassign-system",
        index = index,
    )
}

/**
 * Renders a branch-out event in which the line value becomes a clickable link that opens the new
 * conversation.
 */
@Composable
internal fun MultiSelectionTopBarScope.BranchOutEngagement(
    engagement: BranchOutEngagementViewState,
    index: Int,
) {
    val data = engagement.line
    val message = " " + stringResource(ResourceIds.conversation_detail_branch_out_engagement, data)
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        val startIndex = message.indexOf(data) + 1
        val endIndex = data.length + startIndex
        append(message)
        // This composable read is allowed inside the builder because buildAnnotatedString is
        // inline; currentOrThrow throws if no root navigator is provided.
        val navigator = LocalRootNavigator.currentOrThrow
        // rememberScreen resolves the conversation-detail route for the engagement's new
        // conversation id and keeps that screen across recompositions, so the click handler pushes
        // it.
        val screen = rememberScreen(Routes.ConversationDetail.ConversationDetailFromId(ConversationId(engagement.newConversationId)))
        // The link takes the place of the plain emphasis span used elsewhere: it has the same
        // colour plus an underline, is tagged with the shown value, and a click pushes the screen
        // onto the root navigator.
        addLink(
            LinkAnnotation.Clickable(
                tag = data,
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = TractorTheme.colors.text.emphasis,
                        textDecoration = TextDecoration.Underline,
                    ),
                ),
                linkInteractionListener = { _ -> navigator.push(screen) },
            ),
            startIndex,
            endIndex,
        )
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_branch_out),
        type = "branch-out",
        index = index,
    )
}

/**
 * Renders the branch-out child event; it matches BranchOutEngagement except that the linked value
 * comes from engagement.name, with its own format string and test tag type.
 */
@Composable
internal fun MultiSelectionTopBarScope.BranchOutChildEngagement(
    engagement: BranchOutChildEngagementViewState,
    index: Int,
) {
    val data = engagement.name
    val message = " " + stringResource(ResourceIds.conversation_detail_branch_out_child_engagement, data)
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        val startIndex = message.indexOf(data) + 1
        val endIndex = data.length + startIndex
        append(message)
        val navigator = LocalRootNavigator.currentOrThrow
        val screen = rememberScreen(Routes.ConversationDetail.ConversationDetailFromId(ConversationId(engagement.newConversationId)))
        addLink(
            LinkAnnotation.Clickable(
                tag = data,
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = TractorTheme.colors.text.emphasis,
                        textDecoration = TextDecoration.Underline,
                    ),
                ),
                linkInteractionListener = { _ -> navigator.push(screen) },
            ),
            startIndex,
            endIndex,
        )
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_branch_out),
        type = "branch-out-child",
        index = index,
    )
}

/**
 * Renders a closed event with engagement.closer highlighted, using the single-name plus-one
 * offsets.
 */
@Composable
internal fun MultiSelectionTopBarScope.ConversationClosed(
    engagement: ConversationClosedEngagementViewState,
    index: Int,
) {
    val callerInitial = engagement.closer
    val message = " " + stringResource(ResourceIds.conversation_detail_closed, callerInitial)
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        val callerIndex = message.indexOf(callerInitial) + 1
        val callerEnd = callerInitial.length + callerIndex
        append(message)
        addStyle(SpanStyle(color = TractorTheme.colors.text.emphasis), callerIndex, callerEnd)
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_conversation_status),
        type = "closed",
        index = index,
    )
}

/**
 * A system close has no names to highlight, so the text is only the icon slot, a space and the
 * localized message.
 */
@Composable
internal fun MultiSelectionTopBarScope.ConversationClosedBySystem(index: Int) {
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        append(" " + stringResource(ResourceIds.conversation_detail_closed_by_system))
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_conversation_status),
        type = "closed-system",
        index = index,
    )
}

/**
 * Mirrors ConversationClosed, with engagement.reopener as the highlighted name.
 */
@Composable
internal fun MultiSelectionTopBarScope.ConversationReopened(
    engagement: ConversationReopenedEngagementViewState,
    index: Int,
) {
    val callerInitial = engagement.reopener
    val message = " " + stringResource(ResourceIds.conversation_detail_reopened, callerInitial)
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        val callerIndex = message.indexOf(callerInitial) + 1
        val callerEnd = callerInitial.length + callerIndex
        append(message)
        addStyle(SpanStyle(color = TractorTheme.colors.text.emphasis), callerIndex, callerEnd)
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_conversation_status),
        type = "reopened",
        index = index,
    )
}

/**
 * The system reopen shows ic_conversation_reopened, while the user-driven ConversationReopened
 * shows ic_conversation_status.
 */
@Composable
internal fun MultiSelectionTopBarScope.ConversationReopenedBySystem(index: Int) {
    val text = buildAnnotatedString {
        appendInlineContent(ICON_ANNOTATION)
        append(" " + stringResource(ResourceIds.conversation_detail_reopened_by_system))
    }
    EngagementText(
        text = text,
        iconPainter = painterResource(DrawableRes.ic_conversation_reopened),
        type = "reopened-system",
        index = index,
    )
}

/**
 * Shared renderer: binds the ICON_ANNOTATION slot in text to the given painter and draws the text
 * centred, with body typography and the neutral text colour that highlighted spans override.
 */
@Composable
private fun MultiSelectionTopBarScope.EngagementText(
    text: AnnotatedString,
    iconPainter: Painter,
    type: String,
    index: Int,
) {
    // The placeholder reserves a 16sp square, centred vertically, where the icon character sits;
    // the icon inside is sized by the theme's small icon dimension, so the two sizes are set
    // separately.
    val inlineContentMap = mapOf(
        ICON_ANNOTATION to InlineTextContent(
            Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center),
        ) {
            Icon(
                iconPainter,
                modifier = Modifier.size(TractorTheme.dimens.icon.small),
                tint = IconStyle(TractorTheme.colors.icon.neutral),
                contentDescription = "",
            )
        },
    )
    // Test tag example: type "assign" at index 3 gives
    // conversation-detail-action-engagement-assign-3, so entries of the same type are told apart
    // by their index.
    StyledText(
        text = text,
        modifier = Modifier
            .padding(6.dp)
            .testTag("conversation-detail-action-engagement-$type-$index"),
        style = TractorTheme.typography.body,
        color = TractorTheme.colors.text.neutral,
        textAlign = TextAlign.Center,
        inlineContent = inlineContentMap,
    )
}

// Id of the inline icon; it takes one character at the start of the text, so offsets into the message are shifted by one.
private const val ICON_ANNOTATION = "iconId"
