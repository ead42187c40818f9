/*
 * Configures a feedback message as an info notice with the info icon and the shared feedback style
 * colors; the user cannot dismiss it and it does not auto-dismiss.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.design.feedback.FeedbackMessage
import unnamed.FeedbackMessageScope
import unnamed.FeedbackStyle
import unnamed.IconResources

internal class InCallFragmentSetupObservers23_1(
    private val fragment: InCallFragment,
    private val messageId: Int?
) : (FeedbackMessageScope) -> Unit {
    override operator fun invoke(scope: FeedbackMessageScope) {
        scope.setType(FeedbackMessage.FeedbackMessageType.INFO)
        // messageId must be non-null here, because a null id makes the !! throw
        // NullPointerException before the icon, colors and dismiss settings are applied.
        scope.setText(fragment.getString(messageId!!))
        scope.setIcon(IconResources.feedbackInfoIcon)
        scope.setTextColor(FeedbackStyle.TEXT_COLOR)
        scope.setBackgroundColor(FeedbackStyle.BACKGROUND_COLOR)
        scope.setIconColor(FeedbackStyle.ICON_COLOR)
        scope.setDismissible(false)
        scope.setAutoDismiss(false)
    }
}
