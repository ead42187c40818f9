/*
 * Draws a media playback bar in Compose. It shows a state control (a loader or a clickable icon),
 * then either a seek slider with formatted time labels or a single info text, then trailing
 * content the caller supplies. Player lays the slider and labels out in a ConstraintLayout, while
 * WorkspacePlayer puts them in one fixed-height row. Both keep the dragged position in remembered
 * local state and report it to onPositionChanged only when the drag finishes. The private style
 * and formatter functions supply the defaults, and the public style functions give other slider
 * looks.
 */
package com.garrotia.design.compose.extended.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import java.util.Locale
import com.garrotia.design.compose.atom.icon.Icon as AtomIcon
import unnamed.ComponentProviders
import unnamed.DrawableRes
import unnamed.DurationFormatter
import unnamed.IconTint
import com.garrotia.design.compose.atom.Loader
import unnamed.PlainText
import unnamed.PlayerStyle
import unnamed.Slider
import unnamed.SliderThumbColors
import unnamed.SliderThumbDimens
import unnamed.SliderThumbStyle
import unnamed.SliderTrackColors
import unnamed.SliderTrackDimens
import unnamed.SliderTrackStyle
import unnamed.TractorTheme

/**
 * Playback data (elapsed, duration and state) comes from the caller, and the only local state is
 * the pending seek position. Time labels go through playerFormatter, so elapsed and duration must
 * be in whatever unit it expects; the default formatter reads whole seconds.
 */
@Composable
fun Player(
    elapsed: Long,
    duration: Long,
    state: PlayerState,
    modifier: Modifier = Modifier,
    showTimeBounds: Boolean = true,
    onPositionChanged: (Long) -> Unit,
    onStatePressed: (PlayerState) -> Unit = {},
    rightAction: @Composable RowScope.() -> Unit = {},
    playerStyle: PlayerStyle = defaultPlayerStyle(),
    playerFormatter: DurationFormatter = createDurationFormatter(),
    playerInfo: String? = null
) {
    // Merging descendants makes accessibility services treat the icon, slider and labels as one
    // node. spacedBy puts small spacing between children and centres them when they do not fill
    // the row.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .wrapContentHeight()
            .background(TractorTheme.colors.background.primary),
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StateItem(
            onStatePressed = onStatePressed,
            state = state
        )

        // A non-null playerInfo replaces the slider and both time labels entirely, so
        // showTimeBounds and onPositionChanged have no effect in that case.
        if (playerInfo != null) {
            // weight(1f) lets the text take all the width left after the state item and
            // rightAction. Locale.ROOT keeps the uppercase result the same whatever the device
            // language is.
            PlainText(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .background(TractorTheme.colors.background.primary)
                    .padding(horizontal = TractorTheme.dimens.spacing.medium)
                    .fillMaxWidth()
                    .weight(1f),
                text = playerInfo.uppercase(Locale.ROOT),
                color = TractorTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = TractorTheme.typography.label
            )
        } else {
            // weight(1f) gives the slider area the remaining row width, and fillMaxHeight gives
            // the labels room below the vertically centred slider.
            ConstraintLayout(
                modifier = Modifier.fillMaxHeight().weight(1f)
            ) {
                val (playerRef, elapsedRef, durationRef) = createRefs()
                // Holds the position being dragged, in the same unit as duration. It is remembered
                // so it survives recomposition between the change and finish callbacks.
                var time by remember { mutableLongStateOf(0L) }
                // The value given to the slider comes only from elapsed and duration, and the
                // dragged position is kept in time rather than fed back here. For example, 30 of
                // 120 gives 0.25; a drag to 0.5 stores 60, and onPositionChanged(60) fires once,
                // when the drag finishes.
                Slider(
                    modifier = Modifier
                        .constrainAs(playerRef) {
                            // Centring on the parent and linking both ends makes the slider span
                            // the full width, which gives the labels an edge to attach to.
                            centerVerticallyTo(parent)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag("player-slider"),
                    track = playerStyle.track,
                    thumb = playerStyle.thumb,
                    // A 0/0 ratio yields NaN, which is shown as the start position
                    value = (elapsed.toFloat() / duration).takeIf { !it.isNaN() } ?: 0f,
                    onValueChange = { time = (duration * it).toLong() },
                    onValueChangeFinished = { onPositionChanged(time) }
                )

                // Both labels are placed below the slider with verticalSpacing; turning them off
                // leaves the slider alone in the layout.
                if (showTimeBounds) {
                    PlainText(
                        modifier = Modifier
                            .constrainAs(elapsedRef) {
                                // The elapsed label aligns to the slider's start, offset by
                                // horizontalSpacing. The duration label below mirrors it at the
                                // parent's end, so the two sit at opposite corners under the
                                // track.
                                top.linkTo(playerRef.bottom, verticalSpacing)
                                start.linkTo(playerRef.start, horizontalSpacing)
                            }
                            .testTag("elapsed-time"),
                        text = playerFormatter.formatDuration(elapsed),
                        style = TractorTheme.typography.caption,
                        color = TractorTheme.colors.text.secondary
                    )

                    PlainText(
                        modifier = Modifier
                            .constrainAs(durationRef) {
                                top.linkTo(playerRef.bottom, verticalSpacing)
                                end.linkTo(parent.end, horizontalSpacing)
                            }
                            .testTag("duration-time"),
                        text = playerFormatter.formatDuration(duration),
                        style = TractorTheme.typography.caption,
                        color = TractorTheme.colors.text.secondary
                    )
                }
            }
        }

        // rightAction runs in the Row's scope and is always placed last, after the weighted middle
        // area.
        rightAction()
    }
}

/**
 * Wraps an icon in an unbounded ripple click target that reports the state it currently shows, not
 * the next one, so deciding the transition is left to onStatePressed. The click modifier comes
 * first, and the caller's modifier (test tag, optional size) is appended after it with then.
 */
@Composable
private fun StateIcon(
    onStatePressed: (PlayerState) -> Unit,
    state: PlayerState,
    imageResourceId: Int,
    modifier: Modifier = Modifier,
    color: Color? = null
) {
    AtomIcon(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = false),
                onClick = { onStatePressed(state) }
            )
            .then(modifier),
        painter = painterResource(imageResourceId),
        tint = if (color != null) IconTint(color) else IconTint.Default
    )
}

/**
 * Picks one control per PlayerState. A null color falls back to the theme primary colour for the
 * loader and to IconTint.Default for icons. A null size falls back to the theme loader size, or
 * adds no size modifier to icons.
 */
@Composable
fun StateItem(
    onStatePressed: (PlayerState) -> Unit,
    state: PlayerState,
    size: Dp? = null,
    color: Color? = null
) {
    when (state) {
        // The loader has no click handling, so onStatePressed is never called while the state is
        // LOADING.
        PlayerState.LOADING ->
            Loader(
                modifier = Modifier.testTag("player-loader"),
                style = ComponentProviders.loader.style.copy(
                    color = color ?: TractorTheme.colors.primary.base
                ),
                size = size ?: TractorTheme.dimens.loader.size
            )

        // PAUSED shows the PAUSE drawable. Each icon branch adds size only when one is given, so a
        // null size leaves the modifier with just the test tag.
        PlayerState.PAUSED ->
            StateIcon(
                onStatePressed = onStatePressed,
                state = state,
                imageResourceId = DrawableRes.PAUSE,
                modifier = Modifier.testTag("player-paused").let { if (size != null) it.size(size) else it },
                color = color
            )

        PlayerState.PLAYING ->
            StateIcon(
                onStatePressed = onStatePressed,
                state = state,
                imageResourceId = DrawableRes.PLAY,
                modifier = Modifier.testTag("player-playing").let { if (size != null) it.size(size) else it },
                color = color
            )

        PlayerState.FINISHED ->
            StateIcon(
                onStatePressed = onStatePressed,
                state = state,
                imageResourceId = DrawableRes.FINISHED,
                modifier = Modifier.testTag("player-finished").let { if (size != null) it.size(size) else it },
                color = color
            )
    }
}

/**
 * Single-row variant with a fixed 40dp height. Labels sit inline on each side of the slider
 * instead of beneath it, there is no playerInfo text, and enabled is passed to the slider. The
 * state item is drawn at the theme icon size and icon colour.
 */
@Composable
fun WorkspacePlayer(
    elapsed: Long,
    duration: Long,
    state: PlayerState,
    modifier: Modifier = Modifier,
    showTimeBounds: Boolean = true,
    onPositionChanged: (Long) -> Unit,
    onStatePressed: (PlayerState) -> Unit = {},
    rightAction: @Composable RowScope.() -> Unit = {},
    playerStyle: PlayerStyle = defaultPlayerStyle(),
    playerFormatter: DurationFormatter = createDurationFormatter(),
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .padding(start = TractorTheme.dimens.spacing.medium)
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Declared in the Row scope rather than inside the slider's box, but it serves the same
        // purpose as in Player: it carries the dragged position until the drag finishes.
        var time by remember { mutableLongStateOf(0L) }

        StateItem(
            onStatePressed = onStatePressed,
            state = state,
            size = TractorTheme.dimens.icon.size,
            color = TractorTheme.colors.icon.primary
        )

        if (showTimeBounds) {
            PlainText(
                modifier = Modifier.testTag("elapsed-time"),
                text = playerFormatter.formatDuration(elapsed),
                style = TractorTheme.typography.body
            )
        }

        // The box takes all the width the icon and labels leave, so longer time strings shrink the
        // slider rather than the labels.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // Uses the same position arithmetic as Player: elapsed 45 of 90 shows as 0.5, and a
            // drag to 0.2 reports 18 when the drag finishes.
            Slider(
                modifier = Modifier
                    .testTag("player-slider"),
                track = playerStyle.track,
                thumb = playerStyle.thumb,
                // A 0/0 ratio yields NaN, which is shown as the start position
                value = (elapsed.toFloat() / duration).takeIf { !it.isNaN() } ?: 0f,
                onValueChange = { time = (duration * it).toLong() },
                onValueChangeFinished = { onPositionChanged(time) },
                enabled = enabled,
            )
        }

        if (showTimeBounds) {
            // The end padding mirrors the start padding applied to the whole row.
            PlainText(
                modifier = Modifier
                    .padding(end = TractorTheme.dimens.spacing.medium)
                    .testTag("duration-time"),
                text = playerFormatter.formatDuration(duration),
                style = TractorTheme.typography.body
            )
        }

        rightAction()
    }
}

/**
 * smallPadding, largePadding and thinStroke are used only as dimension arguments in
 * defaultPlayerStyle.
 */
private val smallPadding = 2.dp
private val largePadding = 12.dp
private val thinStroke = 1.dp

/**
 * Shared as the third thumb dimension by all three style functions.
 */
private val mediumPadding = 18.dp

/**
 * Margins between Player's slider and its two time labels; WorkspacePlayer does not use them.
 */
private val horizontalSpacing = 6.dp
private val verticalSpacing = 4.dp

/**
 * Treats the input as whole seconds and pads the seconds to two digits. For example, 125 gives
 * 2:05, and 3600 gives 60:00 because hours are not split out.
 */
private fun createDurationFormatter(): DurationFormatter = object : DurationFormatter {
    override fun formatDuration(duration: Long): String {
        val minutes = duration / 60
        val seconds = duration % 60

        return "$minutes:${seconds.toString().padStart(2, '0')}"
    }
}

@Composable
private fun defaultPlayerStyle(): PlayerStyle{
    return PlayerStyle(
        SliderTrackStyle(
            SliderTrackColors(
                TractorTheme.colors.primary.base,
                TractorTheme.colors.primary.subtle,
                TractorTheme.colors.primary.base,
                TractorTheme.colors.background.secondary
            ),
            SliderTrackDimens(smallPadding)
        ),
        SliderThumbStyle(
            SliderThumbColors(
                TractorTheme.colors.primary.base,
                TractorTheme.colors.icon.inverse
            ),
            SliderThumbDimens(largePadding, thinStroke, mediumPadding)
        )
    )
}

/**
 * Passes the same sequence of track and thumb arguments as the default style, but with a 4dp track
 * dimension, thumb dimensions of 14dp and 0dp, and a fixed light grey second thumb colour.
 */
@Composable
fun engagementPlayerStyle(isOwnEngagementAudio: Boolean): PlayerStyle{
    val activeColor = TractorTheme.colors.accent.strong
    // Only the second track colour depends on the flag: accent base when true, tertiary background
    // otherwise.
    val trackColor = if (isOwnEngagementAudio) {
        TractorTheme.colors.accent.base
    } else {
        TractorTheme.colors.background.tertiary
    }
    return PlayerStyle(
        SliderTrackStyle(
            SliderTrackColors(
                activeColor,
                trackColor,
                TractorTheme.colors.primary.base,
                TractorTheme.colors.background.secondary
            ),
            SliderTrackDimens(4.dp)
        ),
        SliderThumbStyle(
            SliderThumbColors(
                TractorTheme.colors.icon.primary,
                Color.LightGray
            ),
            SliderThumbDimens(14.dp, 0.dp, mediumPadding)
        )
    )
}

/**
 * Puts primary.subtle in both of the first two track colour slots. The thumb gets dimensions of
 * 14dp and 2dp plus mediumPadding, and the background primary colour as its second colour.
 */
@Composable
fun inboxPlayerStyle(): PlayerStyle{
    return PlayerStyle(
        SliderTrackStyle(
            SliderTrackColors(
                TractorTheme.colors.primary.subtle,
                TractorTheme.colors.primary.subtle,
                TractorTheme.colors.primary.base,
                TractorTheme.colors.background.secondary
            ),
            SliderTrackDimens(4.dp)
        ),
        SliderThumbStyle(
            SliderThumbColors(
                TractorTheme.colors.icon.primary,
                TractorTheme.colors.background.primary
            ),
            SliderThumbDimens(14.dp, 2.dp, mediumPadding)
        )
    )
}
