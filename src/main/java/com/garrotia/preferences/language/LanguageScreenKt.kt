/*
 * Shows a design-time preview of the shared language alert content, laid out in a column inside an
 * alert host.
 */
package com.garrotia.preferences.language

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Column
import unnamed.AlertHost

@Preview
@Composable
private fun HelpScreenPreview() {
    AlertHost { Column { languageAlertHostContent() } }
}
