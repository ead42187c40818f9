package unnamed

import com.garrotia.entity.HoldStatus

/**
 * The call screen as the call-state and in-call presenters reach it through the router.
 */
interface CallViewDelegate : BaseListener {
    fun showConferenceConnected()

    fun showTransferred()

    fun showDisconnected()

    fun showInternalCallConnected()

    fun showConnected()

    fun showError()

    fun onCallTerminated()

    fun showContact(displayName: String)

    fun showHoldStatus(holdStatus: HoldStatus)
}
