/*
 * Shows a recording panel in a column: an info card with the elapsed time, a description and an
 * action button, followed by a level gauge. While viewState is WaitForRecord, a keyed effect
 * counts down once per second and then calls onRecord. Once viewState is a Recording, the elapsed
 * text and gauge value come from it. The action button always calls onStopRecord, and the
 * countdown digits appear on it until recording starts.
 */
package com.garrotia.voicemail.drop.recording.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.garrotia.design.compose.extended.gauge.Gauge
import com.garrotia.voicemail.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.AmplitudeMeasurement as AmpDegreesState
import unnamed.ButtonShapes
import unnamed.ButtonTheme
import unnamed.ConditionalBox
import unnamed.FilledButton
import unnamed.PlainText
import unnamed.AmplitudeSample as Recording
import androidx.compose.ui.text.style.TextAlign as TextAlignment
import unnamed.TractorTheme
import unnamed.AmplitudeMeasurement.Empty as WaitForRecord
import unnamed.withColor

@Composable
fun ColumnScope.RecordingSection(
    viewState: AmpDegreesState,
    onRecord: () -> Unit,
    onStopRecord: () -> Unit
) {
    // Holds the digit shown on the button. It is remembered across recompositions and set back to
    // 3 each time a countdown starts. After a finished countdown it stays at 1.
    var countdownText by remember { mutableIntStateOf(3) }

    // Counts down from 3 while waiting, then starts the recording.
    LaunchedEffect(viewState) {
        // The effect restarts whenever viewState changes, and only the WaitForRecord state runs
        // the countdown. Any change of state cancels a countdown in progress.
        if (viewState !is WaitForRecord) return@LaunchedEffect
        // Timeline: 3 is shown at 0 s, 2 at 1 s and 1 at 2 s, then onRecord runs at about 3 s.
        for (remaining in 3 downTo 1) {
            if (!isActive) break
            countdownText = remaining
            delay(1_000L)
        }
        // Keeps onRecord from firing if the effect was cancelled by a state change during the
        // countdown.
        if (isActive) {
            onRecord()
        }
    }

    // The let below runs for every state, not only for a Recording. For any other state it
    // receives null, so the card shows "0:00" and the gauge gets a null value.
    val isRecording = viewState is Recording
    (viewState as? Recording).let {
        RecordingInfo(
            elapsed = it?.elapsed ?: "0:00",
            countdown = countdownText.toString(),
            isRecording = isRecording,
            onClick = onStopRecord,
        )
        RecordingGauge(db = it?.dbAmplitude)
    }
}

@Composable
private fun ColumnScope.RecordingGauge(db: Float?) {
    // The gauge covers 30 to 90; db is passed through unchanged.
    val range = 30f.rangeTo(90f)

    Gauge(
        value = db,
        range = range,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TractorTheme.colors.background.primary,
                shape = ButtonShapes.rounded(TractorTheme.dimens.radius.medium)
            )
            .padding(
                horizontal = TractorTheme.dimens.spacing.medium,
                vertical = TractorTheme.dimens.spacing.small
            )
            .testTag("recording-gauge")
    )
}

@Composable
private fun ColumnScope.RecordingInfo(
    elapsed: String,
    countdown: String,
    isRecording: Boolean,
    onClick: () -> Unit
) {
    // mergeDescendants on the card makes accessibility services treat its texts and button as one
    // node.
    Column(
        modifier = Modifier
            .background(
                color = TractorTheme.colors.background.primary,
                shape = ButtonShapes.rounded(TractorTheme.dimens.radius.medium)
            )
            .padding(TractorTheme.dimens.spacing.medium)
            .testTag("recording-info")
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.large),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the elapsed text uses this colour, so it switches from secondary to primary when
        // recording starts.
        val contentColor = if (isRecording) TractorTheme.colors.text.primary
        else TractorTheme.colors.text.secondary

        PlainText(
            elapsed, Modifier.testTag("recording-elapsed"),
            style = TractorTheme.typography.title.withColor(contentColor)
        )
        PlainText(
            text = stringResource(R.string.recording_description), modifier = Modifier.testTag("recording-description"),
            textAlign = TextAlignment.Start,
            style = TractorTheme.typography.body
                .withColor(TractorTheme.colors.text.tertiary)
        )
        // When isRecording is true the button shows the stop content; otherwise it shows the
        // countdown digit. Tapping it calls onClick in both states.
        FilledButton(
            modifier = Modifier
                .testTag("recording-action")
                .semantics(mergeDescendants = true) { },
            theme = ButtonTheme.default(),
            onClick = onClick,
            content = {
                ConditionalBox(
                    isValid = isRecording,
                    validSlot = getRecordingStopContent(),
                    invalidSlot = {
                        PlainText(
                            countdown, Modifier.testTag("recording-countdown"),
                            style = TractorTheme.typography.label
                        )
                    })
            },
        )
    }
}
