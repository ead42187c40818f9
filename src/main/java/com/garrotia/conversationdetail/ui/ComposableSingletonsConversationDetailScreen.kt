/*
 * Holds two shared content slots for the conversation detail screen. The first fills a dismissible
 * scope with a standard feedback alert that shows the common unexpected-error message and a reload
 * action label. The second shows the common cancel label as plain body text inside a
 * multi-selection top bar.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.foundation.layout.C
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.ContentAlignment
import unnamed.DismissibleScope
import unnamed.FeedbackAlertStyle
import unnamed.FontSpec
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.Strings
import unnamed.TractorTheme
import unnamed.resolveString

object ComposableSingletonsConversationDetailScreen {
    /**
     * Error alert content that sets only the style, the message and the action label; this lambda
     * passes no action callback.
     */
    @JvmField
    val `lambda-1`: @Composable DismissibleScope.() -> Unit = {
        FeedbackAlert(
            style = FeedbackAlertStyle.standard(),
            message =
                resolveString(
                    id = Strings.Common_UnexpectedErrorMessage_label,
                ),
            actionLabel =
                resolveString(
                    id = Strings.Common_Reload_button,
                ),
        )
    }

    /**
     * Cancel label centered vertically within the top bar, drawn with body typography and the
     * standard font spec.
     */
    @JvmField
    val `lambda-2`: @Composable MultiSelectionTopBarScope.() -> Unit = {
        PlainText(
            string = resolveString(id = Strings.Common_Cancel_buttonLabel),
            modifier =
                Modifier
                    .C()
                    .align(ContentAlignment.centerVertically())
                    .h(),
            textStyle =
                TractorTheme.typography.body(),
            fontSpec =
                FontSpec.standard(),
        )
    }
}
