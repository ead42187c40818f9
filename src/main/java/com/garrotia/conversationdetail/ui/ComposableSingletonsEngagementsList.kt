/*
 * Holds one shared top-bar slot that shows the engagements list button label as plain text.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.runtime.Composable
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.Strings
import unnamed.resolveString

@Suppress("ktlint:standard:property-naming", "NonAsciiCharacters")
object ComposableSingletonsEngagementsList {
    /**
     * Only the string is passed, so styling and modifier fall back to the defaults of PlainText's
     * parameters.
     */
    @JvmField
    val `lambda-1`: @Composable MultiSelectionTopBarScope.() -> Unit = {
        PlainText(
            string = resolveString(id = Strings.EngagementsList_button_label),
        )
    }
}
