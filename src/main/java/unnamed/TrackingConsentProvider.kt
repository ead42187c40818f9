/*
 * Holds the current tracking consent and a list of listeners, and notifies each listener with the
 * old and new consent when setConsent changes the value. getConsent reads a volatile field without
 * locking. Setting consent and changing the listener list synchronize on the instance, so
 * notification from setConsent runs while that lock is held.
 */
package unnamed

import com.datadog.android.privacy.TrackingConsent
import java.util.LinkedList

internal class TrackingConsentProvider(consent: TrackingConsent) :
    ConsentProvider {
    private val callbacks = LinkedList<TrackingConsentListener>()

    @Volatile
    private var consent: TrackingConsent = consent

    override fun getConsent(): TrackingConsent {
        return consent
    }

    // region ConsentProvider

    @Synchronized
    override fun setConsent(newConsent: TrackingConsent) {
        // Setting the same consent again changes nothing and notifies no one.
        if (newConsent != consent) {
            val previousConsent = consent
            consent = newConsent
            notifyCallbacks(previousConsent, newConsent)
        }
    }

    @Synchronized
    override fun registerCallback(callback: TrackingConsentListener) {
        // Duplicates are kept, so a listener registered twice is notified twice;
        // unregisterCallback removes only the first occurrence.
        callbacks.add(callback)
    }

    @Synchronized
    override fun unregisterCallback(callback: TrackingConsentListener) {
        callbacks.remove(callback)
    }

    @Synchronized
    override fun clearCallbacks() {
        callbacks.clear()
    }

    // endregion

    // region Internal

    fun notifyCallbacks(
        previousConsent: TrackingConsent,
        newConsent: TrackingConsent
    ) {
        // Listeners are called in registration order, on the thread that called setConsent.
        for (callback: TrackingConsentListener in callbacks) {
            callback.onTrackingConsentChanged(previousConsent, newConsent)
        }
    }

    // endregion
}
