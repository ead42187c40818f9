package unnamed

import com.garrotia.incall.incallfragment.ui.InCallViewStatus

/**
 * Maps the in-call state to what the call screen shows (InCallStatusMapper).
 */
interface CallStateMapper {
    fun getCallViewState(
        viewStatusIn: InCallViewStatus,
        isAwaitingMerge: Boolean = false,
        transferredBy: String? = null
    ): CallViewState

    fun canMerge(inCallState: InCallState?): Boolean

    fun getInCallViewState(inCallState: InCallState?): InCallViewState?

    fun getContactViewState(call: Call4?, people: ContactInfo?, defaultPhoneNumber: String): ContactViewState
}
