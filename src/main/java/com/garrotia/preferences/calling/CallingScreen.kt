package com.garrotia.preferences.calling

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import unnamed.AlertHost
import unnamed.AppTheme

/**
 * Preview only: an empty alert host in the app theme, light and dark.
 */
@PreviewLightDark
@Composable
fun WrapUpTimePreview() {
    AppTheme {
        AlertHost {

        }
    }
}
