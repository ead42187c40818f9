/*
 * Holds two shared icon slots for a call engagement. Each draws a drawable tinted with the theme's
 * secondary content color, and the two differ only in which drawable they load.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.runtime.Composable
import unnamed.Drawables
import unnamed.IconComposable
import unnamed.IconDefaults
import unnamed.TractorTheme
import unnamed.loadPainter

@Suppress("ktlint:standard:property-naming", "NonAsciiCharacters")
object ComposableSingletonsCallEngagement {
    /**
     * Icon built from the primary call drawable.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        IconComposable(
            painter = loadPainter(id = Drawables.ic_call_primary),
            spec =
                IconDefaults.tint(
                    tintValue = TractorTheme.colors.content().secondary(),
                ),
        )
    }

    /**
     * Uses the same tint as lambda-1 but loads the secondary call drawable.
     */
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        IconComposable(
            painter =
                loadPainter(
                    id = Drawables.ic_call_secondary,
                ),
            spec =
                IconDefaults.tint(
                    tintValue =
                        TractorTheme.colors.content().secondary(),
                ),
        )
    }
}
