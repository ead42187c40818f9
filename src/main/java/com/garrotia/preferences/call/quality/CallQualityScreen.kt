package com.garrotia.preferences.call.quality

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import unnamed.ComposablePreview
import unnamed.ResourceIds2

@Composable
@Preview
fun CallQualityScreenPreview() {
  // Preview only: one quality row with fixed string arguments and no-op click handlers, plus the
  // bitrate caption.
  ComposablePreview {
    Column {
      CallQualityScreen.QualitySection(
        ResourceIds2.ic_checkmark,
        ResourceIds2.checkmark,
        "networkQualityItem",
        "networkQualityText",
        "networkQualitySelectedText"
      ) {}
      CallQualityScreen.BitrateCaption {}
    }
  }
}
