package unnamed

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics, told which user and company the events that follow belong to.
 */
class FirebaseAnalyticsProvider(private val firebaseAnalytics: FirebaseAnalytics) {
    fun setUser(userId: Int, companyId: Int) {
        firebaseAnalytics.setUserId(userId.toString())
        firebaseAnalytics.setUserProperty("company_id", companyId.toString())
    }
}
