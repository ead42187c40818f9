/*
 * Holds the state for a screen where the user types a phone number and then places a call or
 * starts a messaging conversation from the current line. onLaunch fills the state flows from the
 * use case. After that, user actions and router callbacks (country, user-lines and line-selection
 * updates) change that state and re-run messaging validation through refreshMessagingState. Valid
 * actions go through the use case and then navigate by route string. Invalid ones emit one-shot
 * feedback. The instance registers as a router listener when it is built and unregisters in
 * onCleared.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.navigation.IRouter
import com.garrotia.startworkspaceconversation.entity.CallInvalidReason
import com.garrotia.startworkspaceconversation.entity.MessagingInvalidReason
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AlreadyInCallUseCase
import unnamed.CountrySelectionListener
import unnamed.CurrentLine
import unnamed.EmergencyCallRequest
import unnamed.InvalidFeedback
import unnamed.LineId
import unnamed.LineSelectionListener
import unnamed.MessagingState
import unnamed.ScreenState
import unnamed.StartWorkspaceConversationMapper
import unnamed.StartWorkspaceConversationUseCase
import unnamed.UserLineId
import unnamed.UserLinesListener

class StartWorkspaceConversationViewModel(
    private val initialDialingMode: DialingMode?,
    private val startWorkspaceConversationUseCase: StartWorkspaceConversationUseCase,
    private val router: IRouter,
    private val mapper: StartWorkspaceConversationMapper,
    private val alreadyInCallUseCase: AlreadyInCallUseCase,
) : ViewModel(),
    CountrySelectionListener,
    UserLinesListener,
    LineSelectionListener {

    /**
     * Builds the ViewModel with only the starting dialing mode supplied by the caller; the other
     * dependencies are not parameters here.
     */
    interface Factory {
        fun create(initialDialingMode: DialingMode?): StartWorkspaceConversationViewModel
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _messagingState = MutableStateFlow<MessagingState?>(null)
    val messagingState: StateFlow<MessagingState?> = _messagingState.asStateFlow()

    /**
     * Empty until onLaunch loads the country; openCountrySelection treats a blank value as no
     * country.
     */
    private val _countryIsoCode = MutableStateFlow("")
    val countryIsoCode: StateFlow<String> = _countryIsoCode

    private val _callState = MutableStateFlow(ScreenState())
    val callState: StateFlow<ScreenState> = _callState.asStateFlow()

    /**
     * replay = 0 means a collector that subscribes late misses earlier values. One buffer slot
     * with DROP_OLDEST means emit never suspends and only the newest unread value is kept. The
     * screen uses these values to overwrite the number input, and "" clears it.
     */
    private val _lastCalledPhoneNumber = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val lastCalledPhoneNumber: SharedFlow<String> = _lastCalledPhoneNumber

    private val _invalidFeedback = MutableSharedFlow<InvalidFeedback>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val invalidFeedback: SharedFlow<InvalidFeedback> = _invalidFeedback

    private var phoneNumber: String = ""

    /**
     * A null initial mode falls back to MANUAL_KEYBOARD_INTERFACE; startOutboundCall reads this
     * field when it places a call.
     */
    private var currentDialingMode: DialingMode = initialDialingMode ?: DialingMode.MANUAL_KEYBOARD_INTERFACE

    init {
        router.addListener(this)
    }

    /**
     * The four loads run in separate coroutines, so they may finish in any order. Until the
     * country load finishes, validation and dialing see "".
     */
    fun onLaunch() {
        viewModelScope.launch {
            startWorkspaceConversationUseCase.initialize()
        }
        viewModelScope.launch {
            val currentLine = startWorkspaceConversationUseCase.getCurrentLine()
            val isMessagingAvailable = startWorkspaceConversationUseCase.isMessagingAvailable()
            _messagingState.emit(currentLine?.let { mapper.toMessagingState(it, isMessagingAvailable) })
        }
        viewModelScope.launch {
            val isCallAvailable = startWorkspaceConversationUseCase.isCallAvailable()
            _callState.update { it.copy(isCallEnabled = isCallAvailable) }
        }
        viewModelScope.launch {
            _countryIsoCode.emit(startWorkspaceConversationUseCase.getCountryIsoCode())
        }
    }

    /**
     * validateCall runs before the branch choice, even for an empty number. Order matters: an
     * empty number recalls the last called one, and emergency numbers are handled before the
     * already-in-call and validation checks, so neither check applies to them.
     */
    fun onDialClicked(phoneNumber: String) {
        viewModelScope.launch {
            val countryIsoCode = countryIsoCode.value
            val invalidReason = startWorkspaceConversationUseCase.validateCall(phoneNumber, countryIsoCode)

            when {
                phoneNumber.isEmpty() -> inputLastCalledPhoneNumber()
                startWorkspaceConversationUseCase.isEmergencyNumber(phoneNumber) -> {
                    onEmergencyCall(phoneNumber, countryIsoCode)
                }
                alreadyInCallUseCase() -> emitCallInvalidFeedback(CallInvalidReason.ALREADY_IN_CALL)
                invalidReason == null -> startOutboundCall(phoneNumber, countryIsoCode)
                else -> emitCallInvalidFeedback(invalidReason)
            }
        }
    }

    /**
     * tryEmit is used in the non-suspending callback. With DROP_OLDEST it always succeeds.
     * startEmergencyCall runs once confirmEmergencyCall returns.
     */
    private suspend fun onEmergencyCall(phoneNumber: String, countryIsoCode: String) {
        router.confirmEmergencyCall(
            emergencyCallRequest = EmergencyCallRequest(
                phoneNumber = phoneNumber,
            ),
            onCancelled = { _invalidFeedback.tryEmit(mapper.emergencyInvalidFeedback()) },
        )
        startWorkspaceConversationUseCase.startEmergencyCall(phoneNumber, countryIsoCode)
    }

    fun goBack() {
        router.goBack()
    }

    /** Closes a screen opened from here; returns whether the back press was handled. */
    fun handleBackPressed(): Boolean {
        // A null route means nothing is open, so the press is left unhandled.
        val currentRoute = router.currentRoute() ?: return false
        return when (currentRoute) {
            "/user-line",
            "/line-selection",
            "/line-selection-recipient",
            "/select-country",
            -> {
                router.goBack()
                true
            }
            else -> false
        }
    }

    /**
     * With no messaging state loaded, the recipient is "" and is still passed to validation.
     */
    fun onMessagingClicked(phoneNumber: String) {
        viewModelScope.launch {
            val currentCountryIsoCode = this@StartWorkspaceConversationViewModel.countryIsoCode.value
            val recipient = messagingState.value?.recipient() ?: ""
            val invalidReason = startWorkspaceConversationUseCase.validateMessaging(
                recipient,
                currentCountryIsoCode,
                phoneNumber,
            )

            if (invalidReason != null) {
                displayMessagingInvalidFeedback(phoneNumber, invalidReason)
            } else {
                startMessaging(phoneNumber, currentCountryIsoCode)
            }
        }
    }

    /**
     * Unlike onMessagingClicked, this only reports why messaging is invalid and never starts a
     * conversation, even when validation passes.
     */
    fun onSoftDisabledMessagingClicked(phoneNumber: String) {
        viewModelScope.launch {
            val currentCountryIsoCode = this@StartWorkspaceConversationViewModel.countryIsoCode.value
            val recipient = messagingState.value?.recipient() ?: ""
            val invalidReason = startWorkspaceConversationUseCase.validateMessaging(
                recipient,
                currentCountryIsoCode,
                phoneNumber,
            )

            if (invalidReason != null) {
                displayMessagingInvalidFeedback(phoneNumber, invalidReason)
            }
        }
    }

    /**
     * The stored number is what refreshMessagingState and onCountrySelected read later.
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        refreshMessagingState()
    }

    /**
     * phoneNumber and both flow values are read when the coroutine runs, not when it is launched.
     * The result only toggles isMessagingEnabled in callState; messagingState is untouched.
     */
    private fun refreshMessagingState() {
        viewModelScope.launch {
            val recipient = messagingState.value?.recipient() ?: ""
            val countryIsoCode = countryIsoCode.value
            val invalidReason = startWorkspaceConversationUseCase.validateMessaging(
                recipient,
                countryIsoCode,
                phoneNumber,
            )
            val isMessagingEnabled = invalidReason == null
            _callState.update { it.copy(isMessagingEnabled = isMessagingEnabled) }
        }
    }

    /**
     * The country is sent only when it is non-blank, for example after onLaunch has loaded it.
     */
    fun openCountrySelection() {
        val extras = buildMap<String, Any> {
            put("EXTRA_DISPLAY_SET_AS_DEFAULT_MENU", true)

            val countryIso = countryIsoCode.value
            if (countryIso.isNotBlank()) {
                put("EXTRA_COUNTRY_ISO_CODE", countryIso)
            }
        }
        router.navigate("/select-country", extras)
    }

    fun openUserLineSelection() {
        val extras = mapOf(
            "EXTRA_CAN_SELECT_DEFAULT_LINE" to true,
        )
        router.navigate("/user-line", extras)
    }

    /**
     * false means the number was not typed on the keypad and is recorded as COPY_PASTED for the
     * next outbound call.
     */
    fun setDialingModeFromKeypad(isFromKeypad: Boolean) {
        currentDialingMode = if (isFromKeypad) {
            DialingMode.MANUAL_KEYBOARD_INTERFACE
        } else {
            DialingMode.COPY_PASTED
        }
    }

    /**
     * The stored number is reformatted for the new country and pushed to the input. The country is
     * emitted before refreshMessagingState, so validation sees the new country. The phoneNumber
     * field keeps its old value until onPhoneNumberChanged runs.
     */
    override fun onCountrySelected(countryIsoCode: String) {
        viewModelScope.launch {
            val phoneNumber = startWorkspaceConversationUseCase.formatPhoneNumber(phoneNumber, countryIsoCode)
            _lastCalledPhoneNumber.emit(phoneNumber)
            _countryIsoCode.emit(countryIsoCode)
            refreshMessagingState()
        }
    }

    /**
     * Undoes the addListener call in init.
     */
    override fun onCleared() {
        router.removeListener(this)
        super.onCleared()
    }

    /**
     * Both parameters are ignored. The current line is read again from the use case, as in
     * onLaunch, and then messaging validity is recomputed.
     */
    override fun displayUserLinesUpdate(defaultLineId: UserLineId?, lines: List<CurrentLine>) {
        viewModelScope.launch {
            val currentLine = startWorkspaceConversationUseCase.getCurrentLine()
            val isMessagingAvailable = startWorkspaceConversationUseCase.isMessagingAvailable()
            _messagingState.emit(currentLine?.let { mapper.toMessagingState(it, isMessagingAvailable) })
            refreshMessagingState()
        }
    }

    /**
     * The new line keeps the previous enabled flag (false if no state yet), so the screen shows it
     * before selectLine runs. The refresh runs only after selectLine.
     */
    override fun onLineSelected(line: CurrentLine, phoneNumberToCall: String?) {
        viewModelScope.launch {
            _messagingState.update { messagingState ->
                val isMessageButtonEnabled = messagingState?.isEnabled() ?: false
                mapper.toMessagingState(line, isMessageButtonEnabled)
            }
            startWorkspaceConversationUseCase.selectLine(line)
            refreshMessagingState()
        }
    }

    private suspend fun emitCallInvalidFeedback(invalidReason: CallInvalidReason) {
        _invalidFeedback.emit(mapper.toCallInvalidFeedback(invalidReason))
    }

    /**
     * The feedback is emitted first, and then the use case gets the number that failed.
     */
    private suspend fun displayMessagingInvalidFeedback(phoneNumber: String, invalidReason: MessagingInvalidReason) {
        _invalidFeedback.emit(mapper.toMessagingInvalidFeedback(invalidReason))
        startWorkspaceConversationUseCase.handleMessagingInvalid(phoneNumber)
    }

    /**
     * This fills an empty input with the last called number instead of reporting an error.
     */
    private suspend fun inputLastCalledPhoneNumber() {
        _lastCalledPhoneNumber.emit(startWorkspaceConversationUseCase.getLastCalledPhoneNumber())
    }

    /**
     * The line id from the use case is a string converted with LineId.fromString. The input is
     * cleared only after navigation is requested.
     */
    private suspend fun startMessaging(phoneNumber: String, countryIsoCode: String) {
        val result = startWorkspaceConversationUseCase.startConversation(phoneNumber, countryIsoCode)

        router.navigate(
            "/conversation",
            buildMap {
                put("EXTRA_PHONE_NUMBER", result.phoneNumber)
                put("EXTRA_LINE_ID", LineId.fromString(result.lineId))
            },
        )
        _lastCalledPhoneNumber.emit("")
    }

    /**
     * The dialing mode recorded by setDialingModeFromKeypad, or the initial one, is passed along.
     * The in-call route receives the number returned by placeOutboundCall, which may differ from
     * the typed one, and then the input is cleared.
     */
    private suspend fun startOutboundCall(phoneNumber: String, countryIsoCode: String) {
        val outboundPhoneNumber = startWorkspaceConversationUseCase.placeOutboundCall(
            phoneNumber = phoneNumber,
            countryIsoCode = countryIsoCode,
            dialingMode = currentDialingMode,
        )
        router.navigate(
            route = "/in-call",
            extras = mapOf("EXTRA_OUTBOUND_PHONE_NUMBER" to outboundPhoneNumber),
            requestCode = 9,
        )
        _lastCalledPhoneNumber.emit("")
    }
}
