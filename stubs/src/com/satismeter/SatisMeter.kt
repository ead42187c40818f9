// Stand-in (stubs/) for the SatisMeter SDK's entry point (not served by any registry). The real SDK sends the user
// to SatisMeter's servers and may then show a survey; here it only keeps who was identified last, shows nothing.
package com.satismeter

import android.app.Activity

object SatisMeter {
    var identified: Pair<String, Map<String, Any?>>? = null
        private set

    @JvmStatic fun identify(activity: Activity, writeKey: String, userId: String, traits: Map<String, Any?>) {
        identified = userId to traits.toMap()
    }
}
