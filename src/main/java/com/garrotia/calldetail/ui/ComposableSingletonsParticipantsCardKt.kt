/*
 * Holds a single lambda for the participant action button, run inside a contextual menu scope. It
 * draws the more icon centred in a small clipped, padded box, and clicking the box calls the
 * scope's onDismiss.
 */
package com.garrotia.calldetail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import unnamed.ContextualMenuScope
import unnamed.Drawables
import unnamed.IconComposable
import unnamed.TractorTheme

object `ComposableSingletons$ParticipantsCardKt` {
    /**
     * Modifier order matters here: clip comes before clickable so the ripple stays inside the
     * small shape, and padding comes after clickable so the touch area includes the padding.
     */
    val participantActionButton: @Composable ContextualMenuScope.() -> Unit = {
        Box(
            Modifier
                .clip(TractorTheme.shapes.small)
                .clickable { onDismiss() }
                .padding(TractorTheme.dimens.spacing.small),
            contentAlignment = Alignment.Center,
        ) {
            // The test tag is on the inner icon rather than on the clickable box that wraps it.
            IconComposable(
                painterResource(Drawables.ic_more),
                Modifier.testTag("call-detail-participant-action-button"),
            )
        }
    }
}
