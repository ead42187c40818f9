package com.garrotia.voicemail.drop.recording.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrotia.voicemail.R
import unnamed.PlainText
import unnamed.TractorTheme

/** The recording button's content while a recording runs: the label that stops it. */
@Composable
internal fun getRecordingStopContent(): @Composable BoxScope.() -> Unit = {
    PlainText(
        stringResource(R.string.recording_stop), Modifier.testTag("recording-stop"),
        style = TractorTheme.typography.label
    )
}
