package unnamed

import com.datadog.android.privacy.TrackingConsent

/**
 * Receives both the old and the new Datadog consent, so transitions can be handled.
 */
interface TrackingConsentListener {

    /**
     * Called with the previous and the new tracking consent.
     * @param previousConsent the previous tracking consent.
     * @param newConsent the new tracking consent.
     */
    fun onTrackingConsentChanged(previousConsent: TrackingConsent, newConsent: TrackingConsent)
}
