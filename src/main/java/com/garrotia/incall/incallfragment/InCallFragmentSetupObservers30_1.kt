/*
 * Singleton that sets the success feedback text by resource id rather than as a resolved string.
 */
package com.garrotia.incall.incallfragment

import unnamed.FeedbackMessageScope
import unnamed.StringRes

internal object InCallFragmentSetupObservers30_1 : (FeedbackMessageScope) -> Unit {
    override operator fun invoke(scope: FeedbackMessageScope) {
        scope.setTextRes(StringRes.successFeedbackText)
    }
}
