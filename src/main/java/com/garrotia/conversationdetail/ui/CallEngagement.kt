/*
 * Renders one call as a bubble in a conversation list: a header with the call-type icon, title and
 * duration, an optional voicemail player, and a footer with tags, notes, mood and date.
 * CallEngagement wraps the bubble in a contextual menu that opens on long-press and offers
 * add-note and add-tag. It passes the player callbacks unchanged to Voicemail. Main, Voicemail and
 * Footer are stacked in that order inside the bubble's column. Every element gets a test tag built
 * from the list index, so each item needs its own index for the tags to stay distinct.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garrotia.conversationdetail.R
import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.player.PlayerState
import com.garrotia.design.compose.extended.player.WorkspacePlayer
import com.garrotia.design.compose.extended.player.engagementPlayerStyle
import com.garrotia.entity.call.PhoneCallType
import unnamed.TractorTheme
import unnamed.Divider
import unnamed.Icon
import unnamed.IconTint
import unnamed.PlainText
import unnamed.TractorDefaults

/**
 * Builds the click handler, menu and bubble for one call. A null playerViewState means no player
 * is drawn; isLastInStreak only changes the gap below the bubble.
 */
@Composable
fun RowScope.CallEngagement(
    engagement: CallEngagementViewState,
    onCallEngagementClicked: (CallEngagementViewState) -> Unit,
    isLastInStreak: Boolean,
    shape: Shape,
    backgroundColor: Color,
    playerViewState: PlayerViewState?,
    onPlayPausePlayerClicked: (media: PlayerMedia, title: String) -> Unit,
    onRecordingPositionMoved: (position: Int, media: PlayerMedia) -> Unit,
    onTogglePlaybackSpeedClicked: (media: PlayerMedia) -> Unit,
    onAddNoteClicked: (id: String) -> Unit,
    onAddTagClicked: (id: String) -> Unit,
    index: Int,
) {
    // Only calls that can be opened get a click handler
    val onClick: (() -> Unit)? = if (engagement.canNavigateToCall()) {
        { onCallEngagementClicked(engagement) }
    } else {
        // With a null handler the bubble still has combinedClickable, so long-press still opens
        // the menu, while a plain tap does nothing.
        null
    }
    // Both actions pass the call's callId rather than the list index, so the callbacks receive the
    // call's own identifier.
    ContextualMenu(
        menu = {
            it.Action(
                modifier = Modifier.testTag("conversation-detail-call-$index-action-add-note"),
                leading = { Icon(painter = painterResource(R.drawable.ic_note), contentDescription = "") },
                label = stringResource(R.string.add_note),
                onClick = { onAddNoteClicked(engagement.callId) },
            )
            it.Action(
                modifier = Modifier.testTag("conversation-detail-call-$index-action-add-tag"),
                leading = { Icon(painter = painterResource(R.drawable.ic_tag), contentDescription = "") },
                label = stringResource(R.string.add_tag),
                onClick = { onAddTagClicked(engagement.callId) },
            )
        },
        content = {
            Bubble(
                modifier = Modifier
                    .testTag("conversation-detail-call-$index-card")
                    .wrapContentWidth()
                    .padding(
                        bottom = if (isLastInStreak) {
                            // The last bubble of a streak gets the larger xLarge bottom gap; every
                            // other bubble gets small.
                            TractorTheme.dimens.spacing.xLarge
                        } else {
                            TractorTheme.dimens.spacing.small
                        },
                    )
                    .clip(shape)
                    .combinedClickable(
                        onLongClick = { it.showMenu() },
                        onClick = { onClick?.invoke() },
                    ),
                style = TractorDefaults.bubble.style(shape = shape, backgroundColor = backgroundColor),
            ) {
                Main(engagement, index = index)
                // The player appears only when a PlayerViewState is supplied; its colours follow
                // whether the call's source is INBOUND.
                playerViewState?.let {
                    Voicemail(
                        it,
                        onPlayPausePlayerClicked,
                        onRecordingPositionMoved,
                        onTogglePlaybackSpeedClicked,
                        index = index,
                        isInbound = engagement.source == EngagementSource.INBOUND,
                    )
                }
                Footer(engagement, index = index)
            }
        },
    )
}

/**
 * Always draws the date row. The divider above it appears when at least one of tags, notes or mood
 * is non-null, so a call with only a mood still gets the divider.
 */
@Composable
private fun ColumnScope.Footer(
    engagement: CallEngagementViewState,
    index: Int,
) {
    if (engagement.tags != null || engagement.notes != null || engagement.mood != null) {
        // cardPadding is added to the divider's maximum width constraint, so the divider may
        // measure up to xSmall wider than the space the column offers.
        val cardPadding = TractorTheme.dimens.spacing.xSmall
        // The divider is measured wider than the card content so it reaches the card edge
        Divider(
            modifier = Modifier
                .padding(bottom = TractorTheme.dimens.spacing.medium)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(
                        constraints.copy(maxWidth = constraints.maxWidth + cardPadding.roundToPx()),
                    )
                    // The modifier reports the widened measured size, not the incoming constraint,
                    // and places the divider at its top-left corner.
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                },
            style = TractorDefaults.divider.style(color = TractorTheme.colors.surface.tertiary),
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tags and notes each add an icon plus caption only when non-null, and their text comes
        // from toString on the value.
        engagement.tags?.let {
            Icon(
                painter = painterResource(R.drawable.ic_tag),
                contentDescription = "",
                modifier = Modifier.size(TractorTheme.dimens.icon.medium),
                tint = IconTint(TractorTheme.colors.icon.secondary),
            )
            PlainText(
                text = it.toString(),
                modifier = Modifier
                    .padding(start = TractorTheme.dimens.spacing.small, end = TractorTheme.dimens.spacing.xxSmall)
                    .testTag("conversation-detail-call-$index-tags"),
                color = TractorTheme.colors.text.primary,
                style = TractorTheme.typography.caption,
            )
        }
        engagement.notes?.let {
            Icon(
                painter = painterResource(R.drawable.ic_note),
                contentDescription = "",
                modifier = Modifier.size(TractorTheme.dimens.icon.medium),
                tint = IconTint(TractorTheme.colors.icon.secondary),
            )
            PlainText(
                text = it.toString(),
                modifier = Modifier
                    .padding(start = TractorTheme.dimens.spacing.small, end = TractorTheme.dimens.spacing.xxSmall)
                    .testTag("conversation-detail-call-$index-notes"),
                color = TractorTheme.colors.text.primary,
                style = TractorTheme.typography.caption,
            )
        }
        // Mood supplies its own icon resource and label, and keeps the default tint instead of the
        // secondary tint used for tags and notes.
        engagement.mood?.let {
            Icon(
                painter = painterResource(it.icon),
                contentDescription = "",
                modifier = Modifier.size(TractorTheme.dimens.icon.medium),
                tint = IconTint.Default,
            )
            PlainText(
                text = it.label,
                modifier = Modifier
                    .padding(start = TractorTheme.dimens.spacing.small, end = TractorTheme.dimens.spacing.xxSmall)
                    .testTag("conversation-detail-call-$index-mood"),
                color = TractorTheme.colors.text.primary,
                style = TractorTheme.typography.caption,
            )
        }

        // The weighted spacer takes all leftover width, which pushes the date to the row's end
        // even when no tags, notes or mood are shown.
        Spacer(Modifier.weight(1f))

        PlainText(
            text = engagement.getDisplayedDate(),
            modifier = Modifier.testTag("conversation-detail-call-$index-date"),
            color = TractorTheme.colors.text.secondary,
            style = TractorTheme.typography.caption,
        )
    }
}

/**
 * Lays out the header with constraints: a circular type icon at top-start, the title to its right,
 * the duration under the title, and an arrow at the end for navigable calls.
 */
@Composable
private fun ColumnScope.Main(
    engagement: CallEngagementViewState,
    index: Int,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = TractorTheme.dimens.spacing.large),
    ) {
        // The arrow icon is bound to the ref named background; the other three refs match the
        // views they constrain.
        val (icon, title, duration, background) = createRefs()
        val margin = TractorTheme.dimens.spacing.medium
        val margin2 = TractorTheme.dimens.spacing.small

        // The title's start sits a medium margin after the icon's end, and its top is aligned with
        // the parent's top.
        PlainText(
            text = engagement.getTitle(),
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(icon.end, margin = margin)
                    top.linkTo(parent.top)
                }
                .testTag("conversation-detail-call-$index-title"),
            color = TractorTheme.colors.text.primary,
            style = TractorTheme.typography.body,
        )
        // The duration shares the title's start edge, so both texts line up, and sits a small
        // margin below the title.
        PlainText(
            text = engagement.getDuration(),
            modifier = Modifier
                .constrainAs(duration) {
                    start.linkTo(title.start)
                    top.linkTo(title.bottom, margin = margin2)
                }
                .testTag("conversation-detail-call-$index-duration"),
            color = TractorTheme.colors.text.secondary,
            style = TractorTheme.typography.caption,
        )
        // Missed, missed-with-voicemail and callback-request calls get the error icon colour, and
        // every other type gets the primary colour. Both branches use the same secondary surface
        // behind the icon, so only the icon colour differs.
        val (iconColor, iconBackground) = when (engagement.getCallType()) {
            PhoneCallType.INBOUND_CALLBACK_REQUEST,
            PhoneCallType.INBOUND_MISSED,
            PhoneCallType.INBOUND_MISSED_VOICEMAIL,
            PhoneCallType.OUTBOUND_MISSED,
            -> TractorTheme.colors.icon.error to TractorTheme.colors.surface.secondary

            else -> TractorTheme.colors.icon.primary to TractorTheme.colors.surface.secondary
        }
        // The fixed 32dp circle is filled with the chosen surface colour, and the icon is centred
        // inside it.
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(iconBackground, shape = CircleShape)
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(engagement.getIcon()),
                contentDescription = "",
                tint = IconTint(iconColor),
                size = TractorTheme.dimens.icon.medium,
            )
        }
        // The arrow appears only when the call can be opened, matching the tap handler in
        // CallEngagement. It is vertically centred on the type icon by linking its top and bottom
        // to the icon's.
        if (engagement.canNavigateToCall()) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.constrainAs(background) {
                    end.linkTo(parent.end)
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                },
                tint = IconTint(TractorTheme.colors.icon.primary),
            )
        }
    }
}

/**
 * Maps the view state to a player state and draws the player with a tappable playback-speed chip
 * on its right. Play, seek and speed actions are forwarded with the media from getTime.
 */
@Composable
fun ColumnScope.Voicemail(
    playerViewState: PlayerViewState,
    onPlayPausePlayerClicked: (media: PlayerMedia, title: String) -> Unit,
    onRecordingPositionMoved: (position: Int, media: PlayerMedia) -> Unit,
    onTogglePlaybackSpeedClicked: (media: PlayerMedia) -> Unit,
    index: Int,
    isInbound: Boolean,
) {
    // The checks run in order, so loading wins over playing. FINISHED needs a nonzero duration
    // equal to the played time: 60000 of 60000 is FINISHED, while 0 of 0 falls through to PAUSED.
    val playerState = when {
        playerViewState.isLoading() -> PlayerState.LOADING
        playerViewState.isPlaying() -> PlayerState.PLAYING
        (
            playerViewState.getDuration() != 0L &&
                (playerViewState.getDuration() == playerViewState.getPlayedTime())
            ) ->
            PlayerState.FINISHED

        else -> PlayerState.PAUSED
    }
    // The player is enabled only when getDelegatedTime is positive, and that value also serves as
    // its duration. Seek positions are converted with toInt before being forwarded.
    WorkspacePlayer(
        modifier = Modifier
            .padding(
                start = TractorTheme.dimens.spacing.small,
                end = TractorTheme.dimens.spacing.small,
                bottom = TractorTheme.dimens.spacing.medium,
            )
            .testTag("conversation-detail-call-$index-player-state-$playerState"),
        playerStyle = engagementPlayerStyle(isInbound),
        enabled = (playerViewState.getDelegatedTime() > 0L),
        state = playerState,
        elapsed = playerViewState.getPlayedTime(),
        duration = playerViewState.getDelegatedTime(),
        onStatePressed = {
            when (it) {
                // Presses in PLAYING, PAUSED and FINISHED all call the same play/pause callback
                // with the media and title and no state, so the caller decides what the press
                // means. LOADING presses reach else and are ignored.
                PlayerState.PLAYING ->
                    onPlayPausePlayerClicked(
                        playerViewState.getTime(),
                        playerViewState.getTitle(),
                    )

                PlayerState.PAUSED,
                PlayerState.FINISHED,
                ->
                    onPlayPausePlayerClicked(
                        playerViewState.getTime(),
                        playerViewState.getTitle(),
                    )

                else -> {}
            }
        },
        onPositionChanged = {
            onRecordingPositionMoved(
                it.toInt(),
                playerViewState.getTime(),
            )
        },
        rightAction = {
        PlainText(
            text = playerViewState.getPlaybackSpeed(),
            modifier = Modifier
                .background(
                    color = if (isInbound) {
                        // The chip's colour follows isInbound. Size 32dp followed by
                        // wrapContentHeight keeps the tap area square and centres the text
                        // vertically inside it.
                        TractorTheme.colors.brand.subtle
                    } else {
                        TractorTheme.colors.surface.tertiary
                    },
                    shape = TractorTheme.shapes.small,
                )
                .clip(TractorTheme.shapes.small)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false),
                ) {
                    // The speed toggle sends only the media, so the caller chooses the next speed.
                    onTogglePlaybackSpeedClicked(playerViewState.getTime())
                }
                .size(32.dp)
                .wrapContentHeight()
                .testTag("conversation-detail-call-$index-player-speed"),
            color = TractorTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = TractorTheme.typography.label,
        )
    },
    )
}
