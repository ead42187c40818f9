/*
 * Renders one chat message in a conversation detail screen with Jetpack Compose. MessageEngagement
 * is the entry point. It picks the bubble colour, puts a warning icon before the bubble when the
 * status is an error, and wraps the bubble in a contextual menu whose copy action exists only for
 * text messages. Inside the bubble, Content sends each kind of content to its renderer:
 * MessageText for linkified, expandable text, Medias for a grid of up to four Attachment tiles,
 * Voicemail for call recordings, and WhatsAppTemplate for templates. Footer separately builds the
 * date and status line, with inline channel and status icons. User actions travel back up through
 * the callbacks, mostly tagged with the message id.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.garrotia.conversationdetail.ui.engagement.WhatsAppTemplate
import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import com.garrotia.conversationdetail.ui.viewstate.MediaType
import com.garrotia.conversationdetail.ui.viewstate.MessageContentViewState.WhatsApp.Template
import com.garrotia.design.compose.atom.AsyncVideoThumbnail
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.contextual.menu.Action as ContextualMenuContent
import com.garrotia.design.compose.extended.dialog.informative as DialogAction
import com.garrotia.design.compose.extended.dialog.text as dialogActionText
import com.garrotia.entity.workspace.MessagingChannel
import unnamed.AppTheme
import unnamed.AsyncImage
import unnamed.BubbleTheme
import unnamed.CallContent
import unnamed.Drawables
import unnamed.media
import unnamed.MessageEngagementViewState as EngagementViewState
import unnamed.ErrorStatus
import unnamed.ExpandableText as ExpandableAnnotatedText
import unnamed.ExpandableTextLabels as ExpandableSubtextProperties
import unnamed.IconTint
import unnamed.Dialog as InfoDialog
import unnamed.LoadingIndicator
import unnamed.LoadingIndicatorDefaults
import unnamed.MediaPreview
import unnamed.MessageContent
import unnamed.Player as PlayerViewState
import unnamed.Recording
import unnamed.RegularStatus
import unnamed.SendingStatus
import unnamed.Strings
import unnamed.StyledText as ThemedText
import unnamed.Icon as TintedIcon
import unnamed.description as dialogText
import unnamed.title as dialogTitle

/**
 * Sends the message content to its renderers. The type checks below are not exclusive. A value
 * that is both Text and Media shows its text first and then its media grid, in that order inside
 * the bubble column.
 */
@Composable
private fun ColumnScope.Content(
    index: Int,
    engagement: EngagementViewState,
    playerViewState: PlayerViewState?,
    onMediaClicked: (List<MediaPreview>, String, String) -> Unit,
    onPlayPausePlayerClicked: (Recording, String) -> Unit,
    onRecordingPositionMoved: (Int, Recording) -> Unit,
    onTogglePlaybackSpeedClicked: (Recording) -> Unit,
) {
    // Unsupported content shows only a localized placeholder, and the return stops every other
    // block from drawing.
    if (engagement.content is MessageContent.Unsupported) {
        MessageText(
            text = stringResource(Strings.message_unsupported),
            index = index
        )
        return
    }

    // Copying the property into a local lets each following is-check smart-cast content.
    val content = engagement.content

    // Text is drawn only when hasText is true; a null text still falls back to an empty string.
    if (content is MessageContent.Text && content.hasText) {
        MessageText(
            text = content.text ?: "",
            index = index
        )
    }

    // Medias reports only the media list, so the callback here adds the caption and the message
    // id. The caption is the text when the content is also Text, otherwise an empty string.
    if (content is MessageContent.Media && content.hasMedias) {
        Medias(
            content = content,
            index = index,
            onMediaClicked = {
                val text = (engagement.content as? MessageContent.Text)?.text ?: ""
                onMediaClicked(it, text, engagement.id)
            }
        )
    }

    // A call is rendered only when a player state was provided; without one, call content draws
    // nothing. The last argument is true only for inbound messages.
    if (content is CallContent && playerViewState != null) {
        Voicemail(
            playerViewState,
            onPlayPausePlayerClicked,
            onRecordingPositionMoved,
            onTogglePlaybackSpeedClicked,
            index,
            engagement.source == EngagementSource.INBOUND
        )
    }

    // Only templates draw anything in this branch; Empty content and all other types render
    // nothing here.
    if (content !is MessageContent.Empty) {
        if (content is Template) {
            WhatsAppTemplate(content)
        }
    }
}

/**
 * Draws one preview tile as a rounded box on the secondary surface. The caller's modifier is
 * chained after the clip and background, so its click area, height and layout id apply to the
 * already clipped tile. PDF, audio and other files show an icon above the file name. Video and
 * picture load a cropped thumbnail from mediaUri. A non-null additionalAttachments adds a dimming
 * overlay and a "+N" badge.
 */
@Composable
private fun Attachment(
    modifier: Modifier,
    mediaUri: String,
    fileName: String,
    type: MediaType,
    additionalAttachments: Int?
) {
    Box(
        modifier = Modifier
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.surface.secondary)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (type) {
                MediaType.PDF -> {
                    Image(
                        painter = painterResource(Drawables.ic_pdf),
                        contentDescription = "",
                        modifier = Modifier.testTag("attachment-pdf-icon")
                    )
                    ThemedText(
                        text = fileName,
                        modifier = Modifier
                            .padding(horizontal = AppTheme.dimensions.spacing.small)
                            .testTag("attachment-pdf-filename"),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.caption
                    )
                }

                // The video thumbnail is loaded from the media URI and cropped to fill the tile
                // width.
                MediaType.VIDEO -> AsyncVideoThumbnail(
                    videoUrl = mediaUri,
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("attachment-video")
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )

                MediaType.AUDIO -> {
                    Image(
                        painter = painterResource(Drawables.ic_audio),
                        contentDescription = "",
                        modifier = Modifier.testTag("attachment-audio-icon")
                    )
                    ThemedText(
                        text = fileName,
                        modifier = Modifier
                            .padding(horizontal = AppTheme.dimensions.spacing.small)
                            .testTag("attachment-audio-filename"),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.caption
                    )
                }

                // A placeholder image shows while loading, and the error state is drawn unscaled
                // rather than cropped.
                MediaType.PICTURE -> AsyncImage(
                    url = mediaUri,
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("attachment-image")
                        .fillMaxWidth(),
                    placeholder = painterResource(Drawables.placeholder_image),
                    contentScale = ContentScale.Crop,
                    errorContentScale = ContentScale.None
                )

                MediaType.OTHER -> {
                    Image(
                        painter = painterResource(Drawables.ic_file),
                        contentDescription = "",
                        modifier = Modifier.testTag("attachment-file-icon")
                    )
                    ThemedText(
                        text = fileName,
                        modifier = Modifier
                            .padding(horizontal = AppTheme.dimensions.spacing.small)
                            .testTag("attachment-other-filename"),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
        // These boxes come after the Column, so they are drawn above the preview. matchParentSize
        // makes the overlay cover exactly the tile. For example, seven medias give the fourth tile
        // a badge reading "+3".
        additionalAttachments?.let {
            Box(
                Modifier
                    .matchParentSize()
                    .clip(AppTheme.shapes.medium)
                    .background(AppTheme.colors.surface.overlay)
            )
            // A 40dp circular badge, centred on the tile, shows the count of hidden attachments.
            Box(
                modifier = Modifier
                    .clip(AppTheme.shapes.circle)
                    .size(40.dp)
                    .background(AppTheme.colors.accent.strong)
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center
            ) {
                ThemedText(
                    text = "+$it",
                    color = AppTheme.colors.icon.inverse,
                    style = AppTheme.typography.label
                )
            }
        }
    }
}

/**
 * Shows a red warning icon in the caller's row before the bubble. The icon is clickable only when
 * status.error has both a title and a message. Because the dialog opens only from that click, the
 * non-null assertions further down rely on that check. The dialog flag is kept in
 * rememberSaveable, so an open dialog survives recreation of saved state.
 */
@Composable
private fun ErrorCta(
    status: ErrorStatus,
    index: Int,
    onWarningClicked: () -> Unit
) {
    var showErrorDialog by rememberSaveable { mutableStateOf(false) }
    val dialog = status.error
    // Both the title and the message must be present; if either is missing, the icon shows but
    // does nothing.
    val hasError = dialog?.title != null && dialog.message != null

    val painter = painterResource(Drawables.ic_warning)
    val errorModifier = Modifier
        .testTag("conversation-detail-message-$index-error")
        .size(AppTheme.dimensions.icon.medium)
    TintedIcon(
        painter = painter,
        modifier = if (hasError) {
            // A tap opens the dialog and also reports the warning tap to the caller.
            errorModifier.clickable {
                showErrorDialog = true
                onWarningClicked()
            }
        } else {
            errorModifier
        },
        tint = IconTint(AppTheme.colors.icon.error),
        contentDescription = ""
    )

    // The close button, the back press and an outside tap all clear the same flag to dismiss the
    // dialog.
    if (showErrorDialog) {
        val title = dialogTitle(stringResource(status.error!!.title!!))
        val description = dialogText(stringResource(status.error!!.message!!))
        val action = DialogAction(
            onPrimaryClick = { showErrorDialog = false },
            informativeSlot = dialogActionText(stringResource(Strings.dialog_close))
        )
        InfoDialog(
            title = title,
            description = description,
            action = action,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            onDismiss = { showErrorDialog = false }
        )
    }
    // Leaves a small gap between the warning icon and the bubble that follows it in the row.
    Spacer(modifier = Modifier.size(AppTheme.dimensions.spacing.extraSmall))
}

/**
 * Builds a right-aligned status line in this order: channel icon, date, status text, status icon,
 * and then an optional loading spinner. For example, a WhatsApp message with status text and an
 * icon reads as: logo, space, date, space, text, space, icon. Error statuses colour the date and
 * text with the error colour; regular statuses use the secondary colour.
 */
@Composable
fun ColumnScope.Footer(
    engagement: EngagementViewState,
    index: Int
) {
    Row(modifier = Modifier.align(Alignment.End)) {
        val statusColor = when (engagement.status) {
            is ErrorStatus -> AppTheme.colors.text.error
            is RegularStatus -> AppTheme.colors.text.secondary
        }

        // The ids appended here must match the keys put in inlineContentMap below. Both sides use
        // the same conditions: the WhatsApp channel for the logo, and a non-null status icon for
        // the status icon.
        val status = buildAnnotatedString {
            if (engagement.channel == MessagingChannel.WHATSAPP) {
                appendInlineContent("channelId")
                append(" ")
            }
            withStyle(SpanStyle(color = statusColor)) {
                append(engagement.displayedDate)
                // The status text and its leading space are added only when the text is non-empty,
                // so an empty status leaves no trailing space.
                if (engagement.status.text.isNotEmpty()) {
                    append(" ${engagement.status.text}")
                }
            }
            if (engagement.status.icon != null) {
                append(" ")
                appendInlineContent("iconId")
            }
        }

        // Each inline slot takes a 16sp square placeholder centred on the line. The status icon is
        // tinted by status type, the same way as the text.
        val inlineContentMap = buildMap<String, InlineTextContent> {
            engagement.status.icon?.let { icon ->
                put(
                    "iconId",
                    InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)) {
                        val iconColor = when (engagement.status) {
                            is ErrorStatus -> AppTheme.colors.icon.error
                            is RegularStatus -> AppTheme.colors.icon.secondary
                        }
                        TintedIcon(
                            painter = painterResource(icon),
                            tint = IconTint(iconColor),
                            size = AppTheme.dimensions.icon.small,
                            contentDescription = ""
                        )
                    }
                )
            }
            if (engagement.channel == MessagingChannel.WHATSAPP) {
                put(
                    "channelId",
                    InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)) {
                        Image(
                            painter = painterResource(Drawables.ic_whatsapp),
                            contentDescription = null
                        )
                    }
                )
            }
        }

        // The base colour is secondary; the span style applied above overrides it for the date and
        // the status text.
        ThemedText(
            text = status,
            modifier = Modifier.testTag("conversation-detail-message-$index-status"),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.footnote,
            inlineContent = inlineContentMap
        )
        // A spinner follows the text only for a regular status flagged as loading; error statuses
        // never show it.
        val regularStatus = engagement.status as? RegularStatus
        if (regularStatus != null && regularStatus.isLoading) {
            Spacer(modifier = Modifier.size(AppTheme.dimensions.spacing.small))
            LoadingIndicator(
                size = 14.dp,
                colors = LoadingIndicatorDefaults().colors(AppTheme.colors.icon.secondary)
            )
        }
    }
}

/**
 * Lays out at most four previews in a ConstraintLayout. With one media, item1 spans the full
 * width. With two, item1 and item2 sit side by side. With three, item3 spans a second row under
 * them. With four, they form a two-by-two grid. Widths fill their constraints, and every tile is
 * 130dp tall.
 */
@Composable
private fun ColumnScope.Medias(
    content: MessageContent.Media,
    index: Int,
    onMediaClicked: (List<MediaPreview>) -> Unit
) {
    // Only the first four medias get tiles; the rest appear only as the count on the fourth tile
    // and in the click list.
    val mediasToPreview = content.medias.take(4)
    val noMargin = AppTheme.dimensions.none
    val mediaMargin = AppTheme.dimensions.spacing.small

    // Up to four previews laid out as a two-column grid
    val constraints = ConstraintSet {
        val item1 = createRefFor("item1")
        val item2 = createRefFor("item2")
        val item3 = createRefFor("item3")
        val item4 = createRefFor("item4")
        constrain(item1) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            if (mediasToPreview.size > 1) {
                // The gap between columns comes only from this margin, because item2's start links
                // to item1's end with no margin.
                end.linkTo(item2.start, margin = mediaMargin)
            } else {
                end.linkTo(parent.end, margin = noMargin)
            }
            width = Dimension.fillToConstraints
        }
        constrain(item2) {
            top.linkTo(item1.top)
            start.linkTo(item1.end)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
        constrain(item3) {
            top.linkTo(item1.bottom, margin = mediaMargin)
            start.linkTo(parent.start)
            // item3 leaves room for item4 only when a fourth media exists; otherwise it stretches
            // to the parent's end.
            if (mediasToPreview.size > 3) {
                end.linkTo(item4.start, margin = mediaMargin)
            } else {
                end.linkTo(parent.end, margin = noMargin)
            }
            width = Dimension.fillToConstraints
        }
        constrain(item4) {
            // item4 is placed under item2, so its row lines up with item3, which is placed under
            // item1.
            top.linkTo(item2.bottom, margin = mediaMargin)
            start.linkTo(item3.end, margin = noMargin)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }

    ConstraintLayout(
        constraintSet = constraints,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp)
    ) {
        // The layoutId "item1" to "item4", taken from the zero-based index plus one, links each
        // tile to its reference in the ConstraintSet.
        mediasToPreview.forEachIndexed { mediaIndex, it ->
            val maxAttachment = 4
            // The overflow count goes only on the fourth tile, and only when there are more than
            // four medias. Exactly four medias give null, so no badge is drawn.
            val additionalAttachments = if (
                mediaIndex == maxAttachment - 1 && (content.medias.size - maxAttachment) > 0
            ) {
                content.medias.size - maxAttachment
            } else {
                null
            }
            Attachment(
                modifier = Modifier
                    .clickable {
                        // The tapped media comes first, followed by all the others in their
                        // original order, including those without a tile. For example, tapping
                        // index 2 of [a, b, c, d, e] sends [c, a, b, d, e].
                        onMediaClicked(listOf(it) + content.medias.filterIndexed { position, _ -> position != mediaIndex })
                    }
                    .testTag("conversation-detail-message-$index-media-$mediaIndex")
                    .height(130.dp)
                    .layoutId("item${mediaIndex + 1}"),
                mediaUri = it.media.uri,
                fileName = it.media.name,
                type = it.type,
                additionalAttachments = additionalAttachments
            )
        }
    }
}

/**
 * Entry point for one message in a row. It draws an error icon when needed, then a bubble inside a
 * contextual menu. The bubble uses the highlight surface while the message is sending and
 * backgroundColor otherwise. The copy and warning callbacks are handled here with the message text
 * or id. The other callbacks pass unchanged to Content.
 */
@Composable
fun RowScope.MessageEngagement(
    engagement: EngagementViewState,
    playerViewState: PlayerViewState?,
    isLastInStreak: Boolean,
    shape: Shape,
    backgroundColor: Color,
    index: Int,
    onMediaClicked: (List<MediaPreview>, String, String) -> Unit,
    onMessageCopied: (String) -> Unit,
    onWarningClicked: (String) -> Unit,
    onPlayPausePlayerClicked: (Recording, String) -> Unit,
    onRecordingPositionMoved: (Int, Recording) -> Unit,
    onTogglePlaybackSpeedClicked: (Recording) -> Unit
) {
    val status = engagement.status
    // The SendingStatus check decides the bubble colour; every other status keeps the colour
    // passed in.
    val background = if (status is SendingStatus) {
        AppTheme.colors.surface.highlight
    } else {
        backgroundColor
    }

    // The error icon is emitted before ContextualMenu, so it sits before the bubble in the row.
    if (status is ErrorStatus) {
        ErrorCta(
            status = status,
            index = index,
            onWarningClicked = { onWarningClicked(engagement.id) }
        )
    }

    // The copy action exists only for Text content with non-null text. For any other content the
    // menu lambda adds nothing.
    ContextualMenu(
        menu = {
            (engagement.content as? MessageContent.Text)?.text?.let { text ->
                it.ContextualMenuContent(
                    modifier = Modifier.testTag("conversation-detail-message-$index-action-copy"),
                    leading = {
                        Image(
                            painter = painterResource(Drawables.ic_copy),
                            contentDescription = null
                        )
                    },
                    label = stringResource(Strings.copy_message),
                    onClick = { onMessageCopied(text) }
                )
            }
        },
        content = {
            var cardModifier = Modifier
                .testTag("conversation-detail-message-$index-card")
                .wrapContentWidth()
                .padding(
                    bottom = if (isLastInStreak) {
                        // The last message of a streak has no bottom padding; the others are
                        // spaced by the small spacing.
                        AppTheme.dimensions.none
                    } else {
                        AppTheme.dimensions.spacing.small
                    }
                )
                .clip(shape)
            val content = engagement.content
            if (content is MessageContent.Text && content.hasText) {
                // Long press opens the copy menu
                cardModifier = cardModifier.combinedClickable(
                    onLongClick = { it.showMenu() },
                    onClick = {}
                )
            }
            Bubble(BubbleTheme.defaults.style(shape, background), cardModifier) {
                // Content receives every callback except onMessageCopied and onWarningClicked,
                // which are used only at this level.
                Content(
                    index = index,
                    engagement = engagement,
                    playerViewState = playerViewState,
                    onMediaClicked = onMediaClicked,
                    onPlayPausePlayerClicked = onPlayPausePlayerClicked,
                    onRecordingPositionMoved = onRecordingPositionMoved,
                    onTogglePlaybackSpeedClicked = onTogglePlaybackSpeedClicked
                )
            }
        }
    )
}

/**
 * Finds URL-like substrings in the text and turns each one into an underlined, clickable link. The
 * result is shown as expandable text with "see more" and "see less" labels.
 */
@Composable
private fun ColumnScope.MessageText(
    text: String,
    index: Int
) {
    // Matches an optional http or https scheme, an optional www, and a host containing a dot
    // followed by two or more letters, plus an optional path. For example, "visit
    // example.com/a?b=1 now" matches "example.com/a?b=1".
    val urlPattern = Regex("((http|https)://)?(www\\.)?[a-zA-Z0-9][a-zA-Z0-9.-]*\\.[a-zA-Z]{2,}(/[a-zA-Z0-9./?=_%#&+-]*)?")
    val uriHandler = LocalUriHandler.current
    val annotatedString = buildAnnotatedString {
        // lastEnd marks where the previous match ended, so the plain text between matches is
        // copied unchanged.
        var lastEnd = 0
        urlPattern.findAll(text).forEach { match ->
            append(text.substring(lastEnd, match.range.first))
            withLink(
                LinkAnnotation.Url(
                    url = match.value,
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = AppTheme.colors.text.primary,
                            textDecoration = TextDecoration.Underline
                        )
                    ),
                    linkInteractionListener = { link ->
                        val url = (link as LinkAnnotation.Url).url
                        // Links found without a scheme are opened over https
                        uriHandler.openUri(
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                "https://$url"
                            } else {
                                url
                            }
                        )
                    }
                )
            ) {
                append(match.value)
            }
            // range.last is inclusive, so adding one starts the next plain segment just after the
            // match.
            lastEnd = match.range.last + 1
        }
        // Appends whatever follows the last match. When nothing matches, this appends the whole
        // text without links.
        append(text.substring(lastEnd))
    }

    // Long text is collapsed with a localized "see more" label and can be collapsed again with
    // "see less".
    ExpandableAnnotatedText(
        modifier = Modifier
            .testTag("conversation-detail-message-$index-text")
            .padding(bottom = AppTheme.dimensions.spacing.small),
        text = annotatedString,
        labels = ExpandableSubtextProperties(
            collapseText = stringResource(Strings.see_less),
            expandText = stringResource(Strings.see_more)
        ),
        style = AppTheme.typography.body
    )
}
