/*
 * Reacts to a contextual action payload. A textual payload writes its text to the clipboard and
 * shows its message as an error, an alert payload shows an alert, and a phone line value does
 * nothing.
 */
package unnamed

import com.garrotia.entity.analytics.Location
import unnamed.ContextualAction as EventPayload

class PayloadHandler(
    private val clipboard: TextSink,
    private val analytics: AnalyticsTracker3,
    private val presenter: AlertPresenter
) : AnalyticsEventSender {
    override suspend fun sendEvent(payload: EventPayload, location: Location.Location) {
        when (payload) {
            is TextualError -> handleText(payload, location)
            is PhoneLineValue -> {}
            is AlertPayload -> showAlert(payload)
        }
    }

    private suspend fun handleText(payload: TextualError, location: Location.Location) {
        clipboard.setText(payload.text)
        presenter.showError(payload.message)
        // Call location analytics are recorded only when the payload is also an OpenContextAction,
        // after the clipboard and error steps.
        if (payload is OpenContextAction) {
            analytics.trackCallLocation(payload.callInfo, location)
        }
    }

    private fun showAlert(payload: AlertPayload) {
        presenter.showAlert(payload.text)
    }
}
