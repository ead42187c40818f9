/*
 * Turns dialer results into calls on a nullable DialerView and into router events, navigation and
 * view delegate calls. View calls go through safe calls, so while no view is attached they do
 * nothing, and the overrides written as expressions return Unit through the elvis. Country flags
 * are looked up by lowercase ISO code, with a US fallback. Microphone permission prompts go to a
 * MicroPermissionViewDelegate that the router finds by type, not to the view.
 */
package com.garrotia.dialer

import com.garrotia.navigation.IRouter
import com.garrotia.navigation.event.bus.MicroPermissionViewDelegate
import unnamed.CallHistoryData
import unnamed.CountryFlage
import unnamed.CountryFlagResourceMapper
import unnamed.DialerView
import unnamed.Drawables
import unnamed.ErrorMessage
import unnamed.ErrorMessageEvent
import unnamed.PhoneAppRequest
import unnamed.PhoneNumberData
import java.util.Locale

class DialerPresenter(
    private val countryFlagResourceMapper: CountryFlagResourceMapper,
    private val router: IRouter
) : BasePresenter {

    override var view: DialerView? = null

    /**
     * Locale.ROOT makes the lowercasing independent of the device locale, so "FR" always becomes
     * "fr".
     */
    override fun onCountryIsoCodeSelected(countryIsoCode: String) {
        showCountryFlag(countryIsoCode.lowercase(Locale.ROOT))
    }

    override fun onRetry() = view?.onRetry() ?: Unit
    override fun navigateToPhoneApp(phoneNumber: String) {
        // The view is read when the router runs this callback, not when the event is sent, so a
        // view detached by then is not notified.
        router.sendEvent(PhoneAppRequest(phoneNumber)) {
            view?.onPhoneAppOpened()
        }
    }

    override fun onCallTransferred() = view?.showMessage(ErrorMessage.callTransferred) ?: Unit

    override fun onCallMuted() = view?.showMessage(ErrorMessage.callMuted) ?: Unit

    // Falls back to the US flag when no flag resource matches or no view is attached
    fun showCountryFlag(countryIsoCode: String) {
        // The mapped value is converted with toInt into the flag resource id. When the view is
        // null the let yields null, so the fallback block also runs, and it then does nothing.
        countryFlagResourceMapper.map(countryIsoCode)?.let {
            view?.setCountryFlag(CountryFlage(flagResId = it.toInt(), iso = countryIsoCode))
        } ?: run {
            view?.setCountryFlag(CountryFlage(Drawables.ic_country_us, "us"))
        }
    }

    override fun showPhoneNumber(phoneNumber: String) {
        view?.setPhoneNumber(PhoneNumberData(formatPhoneNumber = phoneNumber))
    }

    /**
     * Inside run, the implicit receiver is the view, so the call resolves to the view's own
     * showLines when it declares a matching one.
     */
    override fun showLines(defaultLineId: Int?, lines: List<CallHistoryData>, shouldUpdateNumberCountry: Boolean) {
        view?.run {
            showLines(defaultLineId, lines, shouldUpdateNumberCountry)
        }
    }

    override fun onCallStarted() = view?.onCallStarted() ?: Unit

    override fun onPhoneNumberCleared() = view?.clearPhoneNumber() ?: Unit

    override fun showMessage() {
        view?.showErrorEvent(ErrorMessageEvent(ErrorMessage.generalMessage))
    }

    override fun showPhoneNumberSuggestion(phoneNumber: String) {
        view?.showPhoneNumberSuggestion(phoneNumber)
    }

    override fun showPermissionMessage() {
        view?.showErrorEvent(ErrorMessageEvent(ErrorMessage.permissionMessage))
    }

    override fun openConversation(phoneNumber: String, lineId: String) {
        router.navigate("/conversation", mapOf("EXTRA_PHONE_NUMBER" to phoneNumber, "EXTRA_LINE_ID" to lineId))
    }

    override fun showErrorMessage() = view?.showErrorEvent(ErrorMessageEvent(ErrorMessage.errorMessage)) ?: Unit

    override fun showSuccess() = view?.showMessage(ErrorMessage.success) ?: Unit

    /**
     * The rationale and denial prompts use the same delegate lookup and differ only in the Action
     * passed.
     */
    override fun displayMicroPermissionRationale() {
        router.callViewDelegateByType<MicroPermissionViewDelegate> {
            showMicroPermissionEvent(MicroPermissionViewDelegate.Action.REQUEST_RATIONALE)
        }
    }

    override fun displayMicroPermissionDenied() {
        router.callViewDelegateByType<MicroPermissionViewDelegate> {
            showMicroPermissionEvent(MicroPermissionViewDelegate.Action.DENIED)
        }

    }

    /**
     * Showing the loader goes through showMessage with the loading message, while hiding it calls
     * the view's own hideLoader.
     */
    override fun showLoader() = view?.showMessage(ErrorMessage.loading) ?: Unit

    override fun hideLoader() = view?.hideLoader() ?: Unit
}
