/*
 * Sets a feedback message's text to the string captured when this callback was created.
 */
package com.garrotia.incall.incallfragment

import unnamed.FeedbackMessageScope

internal class InCallFragmentSetupObservers31_1(
    private val text: String
) : (FeedbackMessageScope) -> Unit {
    override operator fun invoke(scope: FeedbackMessageScope) {
        scope.setText(text)
    }
}
