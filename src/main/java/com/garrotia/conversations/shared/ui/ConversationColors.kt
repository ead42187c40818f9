/*
 * Supplies icon and background color pairs for conversation rows, built from the TractorTheme
 * palette and callColorSet. Each companion property is a @Composable getter, so it must be read
 * inside composition and builds a fresh pair from the current theme on every read;
 * ChatItem.getColors picks among them.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import unnamed.TractorTheme
import unnamed.callColorSet

@Immutable
data class ConversationColors(
    val icon: Color,
    val background: Color,
) {
    companion object {
        val default: ConversationColors
            @Composable get() = ConversationColors(
                TractorTheme.colors.content.secondary,
                TractorTheme.colors.surface.primary,
            )

        val draft: ConversationColors
            @Composable get() = ConversationColors(
                callColorSet(TractorTheme.colors).draft,
                TractorTheme.colors.surface.primary,
            )

        /**
         * missedCall and unsuccessfulMessage resolve to the same pair: the alert icon color on the
         * critical surface.
         */
        val missedCall: ConversationColors
            @Composable get() = ConversationColors(
                callColorSet(TractorTheme.colors).alert,
                TractorTheme.colors.surface.critical,
            )

        val onGoingCall: ConversationColors
            @Composable get() = ConversationColors(
                callColorSet(TractorTheme.colors).ongoing,
                TractorTheme.colors.surface.success,
            )

        val unsuccessfulMessage: ConversationColors
            @Composable get() = ConversationColors(
                callColorSet(TractorTheme.colors).alert,
                TractorTheme.colors.surface.critical,
            )
    }
}
