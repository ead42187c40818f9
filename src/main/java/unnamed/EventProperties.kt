package unnamed

import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits

/** The analytics client's event properties, under the name RudderAnalyticsTracker's mapper gives them. */
typealias EventProperties = RudderProperty

/** The analytics client's user traits, under the name RudderAnalyticsTracker's mapper gives them. */
typealias UserTraits = RudderTraits
