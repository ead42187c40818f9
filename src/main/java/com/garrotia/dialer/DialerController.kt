/*
 * Implements DialerControl by forwarding each dialer screen event to one or two use cases or to
 * router navigation, and keeps no state of its own. Every method is suspend, so calls made inside
 * one method run in sequence within the caller's coroutine. onViewReady initializes the dialer
 * before refreshing the Twilio token. Typing a number looks up the country flag and then sets up
 * the messaging button. Country and line selection are opened by route strings, with string-keyed
 * argument maps.
 */
package com.garrotia.dialer

import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.navigation.IRouter
import unnamed.CallHistoryData
import unnamed.DesactivatedMessagingButtonUseCase
import unnamed.DialerControl
import unnamed.DialerPermissionUseCase
import unnamed.GetCountryFlagUseCase
import unnamed.GetLastExternalPhoneNumberUseCase
import unnamed.GetPhoneNumberFromExternalSourceUseCase
import unnamed.InitDialerUseCase
import unnamed.OnLineUpdateUseCase
import unnamed.OpenConversationFromPhoneNumberUseCase
import unnamed.RefreshTwilioTokenUseCase
import unnamed.SelectCountryUseCase
import unnamed.SelectUserLineUseCase
import unnamed.SetupMessagingButtonUseCase
import unnamed.UserAlreadyInCallUseCase
import unnamed.ValidatePhoneNumberUseCase

class DialerController(
    private val router: IRouter,
    private val initDialerUseCase: InitDialerUseCase,
    private val refreshTwilioTokenUseCase: RefreshTwilioTokenUseCase,
    private val getCountryFlagUseCase: GetCountryFlagUseCase,
    private val selectCountryUseCase: SelectCountryUseCase,
    private val selectUserLineUseCase: SelectUserLineUseCase,
    private val onLineUpdateUseCase: OnLineUpdateUseCase,
    private val validatePhoneNumberUseCase: ValidatePhoneNumberUseCase,
    private val getLastExternalPhoneNumberUseCase: GetLastExternalPhoneNumberUseCase,
    private val getPhoneNumberFromExternalSourceUseCase: GetPhoneNumberFromExternalSourceUseCase,
    private val dialerPermissionUseCase: DialerPermissionUseCase,
    private val openConversationFromPhoneNumberUseCase: OpenConversationFromPhoneNumberUseCase,
    private val desactivatedMessagingButtonUseCase: DesactivatedMessagingButtonUseCase,
    private val setupMessagingButtonUseCase: SetupMessagingButtonUseCase,
    private val userAlreadyInCallUseCase: UserAlreadyInCallUseCase
) : DialerControl {

    /**
     * Initialization is awaited before the token refresh, so an exception thrown by
     * initDialerUseCase skips the refresh.
     */
    override suspend fun onViewReady() {
        initDialerUseCase.execute()
        refreshTwilioTokenUseCase.execute()
    }

    override suspend fun isUserAlreadyInCall() =
        userAlreadyInCallUseCase.execute()

    /**
     * This runs on each typed change, and the flag lookup always finishes before the messaging
     * button is set up.
     */
    override suspend fun onPhoneNumberTyped(phoneNumber: String) {
        getCountryFlagUseCase.execute(phoneNumber)
        setupMessagingButtonUseCase.execute()
    }

    /**
     * Requesting the permission and reacting to its change both go to the same use case, through
     * requestPermission here and onPermissionChanged below.
     */
    override suspend fun requestDialerPermission(phoneNumber: String, requestCode: Int) {
        dialerPermissionUseCase.requestPermission(phoneNumber, requestCode)
    }

    override suspend fun onCountrySelected(currentPhoneNumber: String, countryIso: String) {
        selectCountryUseCase.execute(currentPhoneNumber, countryIso)
    }

    /**
     * A null ISO code drops the country key from the arguments, while the set-as-default flag is
     * true either way; for example "fr" yields both keys and null yields only
     * EXTRA_DISPLAY_SET_AS_DEFAULT_MENU.
     */
    override suspend fun openCountrySelection(countryIso: String?) {
        val arguments = countryIso?.let {
            mapOf("EXTRA_COUNTRY_ISO_CODE" to countryIso, "EXTRA_DISPLAY_SET_AS_DEFAULT_MENU" to true)
        } ?: mapOf("EXTRA_DISPLAY_SET_AS_DEFAULT_MENU" to true)
        router.navigate("/select-country", arguments)
    }

    /**
     * Length 0 asks for the last external phone number instead of validating, and
     * defaultCountryIsoCode and dialingMode are ignored then. Any other length, even a single
     * digit such as "5", goes to validation with the optional default country and the dialing
     * mode.
     */
    override suspend fun onDialNumberChanged(phoneNumber: String, defaultCountryIsoCode: String?, dialingMode: DialingMode) {
        when (phoneNumber.length) {
            0 -> getLastExternalPhoneNumberUseCase.execute()
            else -> validatePhoneNumberUseCase.execute(phoneNumber, defaultCountryIsoCode, dialingMode)
        }
    }

    override suspend fun onLineSelected(line: CallHistoryData) {
        selectUserLineUseCase.execute(line)
    }

    override suspend fun onDialerPermissionChanged(phoneNumber: String, dialingMode: DialingMode) {
        dialerPermissionUseCase.onPermissionChanged(phoneNumber, dialingMode)
    }

    override suspend fun onExternalPhoneNumber(phoneNumber: String) {
        getPhoneNumberFromExternalSourceUseCase.execute(phoneNumber)
    }

    override suspend fun onLineUpdated() {
        onLineUpdateUseCase.execute()
    }

    override suspend fun openConversation(phoneNumber: String) {
        openConversationFromPhoneNumberUseCase.execute(phoneNumber)
    }

    override suspend fun onMessagingButtonDisabled(phoneNumber: String?) {
        desactivatedMessagingButtonUseCase.execute(phoneNumber)
    }

    /**
     * The line picker route receives only this one flag, under EXTRA_CAN_SELECT_DEFAULT_LINE.
     */
    override suspend fun openUserLineSelection(canSelectDefaultLine: Boolean) {
        router.navigate("/user-line", mapOf("EXTRA_CAN_SELECT_DEFAULT_LINE" to canSelectDefaultLine))
    }
}
