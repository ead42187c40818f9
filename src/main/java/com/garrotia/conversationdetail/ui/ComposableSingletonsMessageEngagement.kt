/*
 * Holds two shared icon slots for message engagements: an SMS icon tinted with the secondary
 * content color, and a WhatsApp icon that uses the theme's WhatsApp color at the regular icon
 * size.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.runtime.Composable
import unnamed.Drawables
import unnamed.IconComposable
import unnamed.IconDefaults
import unnamed.TractorTheme
import unnamed.loadPainter
import unnamed.whatsapp

@Suppress("ktlint:standard:property-naming", "NonAsciiCharacters")
object ComposableSingletonsMessageEngagement {
    /**
     * SMS icon, tinted the same way as the call engagement icons.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        IconComposable(
            painter = loadPainter(id = Drawables.ac_sms_negative),
            spec =
                IconDefaults.tint(
                    tintValue = TractorTheme.colors.content().secondary(),
                ),
        )
    }

    /**
     * Unlike lambda-1, this sets an explicit regular icon size and colors the icon with the
     * theme's WhatsApp color instead of the secondary content color.
     */
    @JvmField
    val `lambda-2`: @Composable (String) -> Unit = {
        IconComposable(
            painter =
                loadPainter(
                    id = Drawables.ac_whatsapp,
                ),
            spec =
                IconDefaults(
                    tintValue =
                        TractorTheme.colors.whatsapp(),
                ),
            size =
                TractorTheme.dimens.iconSize().regular(),
            type = "",
        )
    }
}
