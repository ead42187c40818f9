/*
 * Holds two reusable icon lambdas for list items on the call information card, one for a voicemail
 * drop and one for a transfer. Each icon gets a test tag and an empty content description, so
 * screen readers treat it as decorative.
 */
package com.garrotia.calldetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import unnamed.Drawables
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.ListItemIconScope
import unnamed.TractorTheme
import unnamed.inCall

object `ComposableSingletons$CallInformationCardKt` {
    /**
     * Tinted with the theme's in-call voicemail colour, which sets it apart from the transfer
     * icon's status colour.
     */
    val voicemailDropIcon: @Composable ListItemIconScope.() -> Unit = {
        val voicemailDropIconTag = Modifier.testTag("call-detail-voicemail-drop-icon")
        IconComposable(
            painterResource(Drawables.ic_voicemail_drop),
            voicemailDropIconTag,
            IconTint.tint(TractorTheme.colors.inCall.voicemail),
            contentDescription = "",
        )
    }

    /**
     * Uses the theme's info status colour, and its own test tag lets UI tests tell it apart from
     * the voicemail icon.
     */
    val transferIcon: @Composable ListItemIconScope.() -> Unit = {
        val transferIconTag = Modifier.testTag("call-detail-transfer-icon")
        IconComposable(
            painterResource(Drawables.ic_transfer),
            transferIconTag,
            IconTint.tint(TractorTheme.colors.status.info),
            contentDescription = "",
        )
    }
}
