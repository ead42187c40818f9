/*
 * Singleton that sets the error feedback text by resource id rather than as a resolved string.
 */
package com.garrotia.incall.incallfragment

import unnamed.FeedbackMessageScope
import unnamed.StringRes

internal object InCallFragmentSetupObservers30_2 : (FeedbackMessageScope) -> Unit {
    override operator fun invoke(scope: FeedbackMessageScope) {
        scope.setTextRes(StringRes.errorFeedbackText)
    }
}
