/*
 * Declares what a call-dialer screen must support: dismissing, showing loading, an invitation or
 * the call screen, hiding the keyboard, retrying and dialing.
 */
package unnamed

import com.garrotia.entity.analytics.CallEventKey.DialingMode

interface CallDialerView : BasePresenter<DataMarker> {

    fun dismiss()

    fun showLoading()

    fun showCallInvitation(callInvitation: CallInvitation, call: Call4)

    fun showCallScreen()

    fun hideKeyboard()

    fun onRetry()

    fun onDialClicked()

    fun openDialer(preselectedPhoneNumber: String, dialingMode: DialingMode)
}
