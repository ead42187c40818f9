/*
 * Fills a feedback message with the info feedback text, resolved to a string through the fragment
 * each time it is invoked.
 */
package com.garrotia.incall.incallfragment

import unnamed.FeedbackMessageScope
import unnamed.StringRes

internal class InCallFragmentSetupObservers16_2(
    private val fragment: InCallFragment
) : (FeedbackMessageScope) -> Unit {
    override operator fun invoke(scope: FeedbackMessageScope) {
        scope.setText(fragment.getString(StringRes.infoFeedbackText))
    }
}
