/*
 * Builds a leading-slot lambda that shows fixed text, vertically centered in its row and styled
 * with the theme label typography.
 */
package com.garrotia.design.compose.extended.tag.input

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.Text
import unnamed.TractorTheme

@Composable
fun label(label: String): @Composable RowScope.() -> Unit {
    // The lambda is returned rather than drawn here, so the text appears only when it is invoked
    // inside a RowScope.
    return {
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag("prefixLabel"),
            style = TractorTheme.typography.label,
        )
    }
}
