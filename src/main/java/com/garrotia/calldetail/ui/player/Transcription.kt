/*
 * Renders a call transcription as lazy list items, one per utterance, with the words already
 * reached by playback shaded. For each utterance, isUtterancePlaying decides whether it is the
 * current one, and buildUtteranceAnnotatedString then shades the segments whose start time the
 * player progress has passed. In dialogues, a colored speaker bar sits above the text, and its
 * height is fed back from the text's measured layout height.
 */
package com.garrotia.calldetail.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garrotia.calldetail.ui.viewstate.SpeakerColorType
import unnamed.ButtonShapes
import unnamed.PlayerTranscriptionViewState
import unnamed.TractorTheme
import unnamed.UtteranceViewState

@Composable
private fun SpeakerColorIndicator(
    speakerColorType: SpeakerColorType,
    textSize: Int,
) {
    // Bar as tall as the laid-out utterance text
    val textSizeDp = with(LocalDensity.current) { textSize.toDp() }
    // The bar is 2dp wide and clipped to 2dp rounded corners, and the text height in pixels is
    // converted to dp before it is applied.
    Box(
        Modifier
            .width(2.dp)
            .height(textSizeDp)
            .clip(ButtonShapes.rounded(2.dp))
            .background(
                when (speakerColorType) {
                    // Without an else branch, these three cases must cover every SpeakerColorType,
                    // and each maps to its own theme color.
                    SpeakerColorType.AGENT -> TractorTheme.colors.graphic.primary
                    SpeakerColorType.EXTERNAL -> TractorTheme.colors.graphic.secondary
                    SpeakerColorType.NONE -> TractorTheme.colors.text.placeholder
                },
            ),
    )
}

/**
 * Each segment is followed by a space, so the result ends with a space whenever the utterance has
 * at least one segment.
 */
@Composable
private fun buildUtteranceAnnotatedString(
    utterance: UtteranceViewState,
    isHighlighted: Boolean,
    playerProgress: Double,
): AnnotatedString = buildAnnotatedString {
    if (isHighlighted) {
        withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
            // A segment counts as reached once its start time is at or below the progress: with
            // progress 12.0, a segment starting at 12.0 is shaded and one starting at 12.5 is not.
            utterance.segments.forEach { segment ->
                if (segment.startTime <= playerProgress) {
                    // Segments already reached by the player get a highlight background
                    val color = TractorTheme.colors.surface.tertiary
                    withStyle(SpanStyle(fontWeight = FontWeight.Normal, background = color)) {
                        segment.text.forEach { append(it) }
                        append(" ")
                    }
                } else {
                    // Segments not yet reached keep only the outer normal weight, so they differ
                    // from reached ones only by the missing background.
                    append(segment.text)
                    append(" ")
                }
            }
        }
    } else {
        utterance.segments.forEach {
            append(it.text)
            append(" ")
        }
    }
}

// Also counts the time before the first utterance, after the last one and the gap before an utterance
private fun isUtterancePlaying(
    index: Int,
    utterance: UtteranceViewState,
    utterances: List<UtteranceViewState>,
    playerProgress: Double,
): Boolean {
    // Branches are tried in order and the first match wins. For a single utterance, the first two
    // both apply, so it is highlighted at every progress whenever its start precedes its end.
    return when {
        // The first utterance stays highlighted until it ends, including any time before it
        // starts.
        index == 0 && playerProgress < utterance.endTime -> true
        // The last utterance is highlighted from its start onward, even past its end.
        index == utterances.lastIndex && playerProgress > utterance.startTime -> true
        // This window opens at the previous utterance's end; with the previous
        // end at 10 and this end at 20, progress 15 highlights this one.
        index != 0 && utterances[index - 1].endTime < playerProgress && playerProgress < utterance.endTime -> true
        else -> playerProgress <= utterance.startTime && utterance.endTime <= playerProgress
    }
}

internal fun LazyListScope.transcription(playerProgress: Double, transcription: PlayerTranscriptionViewState) =
    itemsIndexed(transcription.utterances) { index, utterance ->
        val padding = TractorTheme.dimens.spacing
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = padding.horizontal, vertical = padding.vertical),
            verticalArrangement = Arrangement.spacedBy(padding.horizontal),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each item keeps its own height state, starting at 0, so the bar first composes with
            // zero height. onTextLayout then stores the text height, which recomposes the item
            // with a matching bar.
            var textSize by remember { mutableIntStateOf(0) }
            // Only dialogues show the speaker bar, and only they record the text height.
            if (transcription.isDialogue) {
                SpeakerColorIndicator(utterance.colorType, textSize)
            }
            Text(
                modifier = Modifier.testTag("call-detail-transcription-utterance-text"),
                text = buildUtteranceAnnotatedString(
                    utterance = utterance,
                    isHighlighted = isUtterancePlaying(
                        index = index,
                        utterances = transcription.utterances,
                        utterance = utterance,
                        playerProgress = playerProgress,
                    ),
                    playerProgress = playerProgress,
                ),
                color = TractorTheme.colors.text.base,
                style = TractorTheme.typography.body,
                onTextLayout = {
                    if (transcription.isDialogue) textSize = it.size.height
                },
            )
        }
    }
