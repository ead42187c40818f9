/*
 * Backs a screen where the user enters a phone number and either starts a call or opens a
 * messaging conversation from a selected line. Long-lived state goes out through state flows: line
 * selection, country code, messaging availability and network issue. One-shot signals go out
 * through shared flows: text to put in the input field, feedback and navigation routes. Call
 * onLaunch first to load the default line, country code and messaging visibility. After that,
 * country, line and number changes re-run messaging validation to keep messagingState.isActive
 * current, and dial and messaging actions read the current country code and line before validating
 * through the gateway.
 */
package com.garrotia.startconversation.ui

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import com.garrotia.startconversation.entity.CallInvalidReason
import com.garrotia.startconversation.entity.MessagingInvalidReason
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.BaseListener
import unnamed.CallQualityIssue
import unnamed.CallStatusChecker
import androidx.lifecycle.ViewModel
import unnamed.CountryCodeListener
import unnamed.DialNumber
import unnamed.InvalidReasonMapper
import unnamed.LineCallback
import unnamed.LineListener
import unnamed.LineSelectionState
import unnamed.MessagingFeedback
import unnamed.MessagingViewState
import unnamed.StartConversationGateway

/**
 * The instance registers itself with the router on creation and unregisters in onCleared, so
 * router callbacks can reach it only between those two points.
 */
class StartWorkspaceConversationViewModel(
    private val initialDialingMode: CallEventKey.DialingMode?,
    private val startWorkspaceConversationUseCase: StartConversationGateway,
    private val router: IRouter,
    private val mapper: InvalidReasonMapper,
    private val alreadyInCallUseCase: CallStatusChecker,
) : ViewModel(), LineCallback, LineListener, CountryCodeListener, BaseListener {

    /**
     * Stays null until onLaunch, onLinesReceived or onLineSelected supplies a line; while null,
     * messaging validation receives an empty line number.
     */
    private val lineSelectionState = MutableStateFlow<LineSelectionState?>(null)
    val lineSelectionStateFlow: StateFlow<LineSelectionState?> = lineSelectionState.asStateFlow()

    /**
     * Starts empty until onLaunch loads a code; onCountryPickerClicked leaves out the country
     * extra while the value is blank.
     */
    private val countryIsoCodeState = MutableStateFlow("")
    val countryIsoCodeFlow: StateFlow<String> = countryIsoCodeState

    /**
     * isVisible is set once in onLaunch, while isActive is recomputed by refreshMessagingState
     * after every number, country or line change.
     */
    private val messagingState = MutableStateFlow(MessagingViewState())
    val messagingStateFlow: StateFlow<MessagingViewState> = messagingState.asStateFlow()

    /**
     * With no replay, one extra buffer slot and DROP_OLDEST, emit never suspends, and only the
     * newest pending value is kept for a slow collector; values emitted while nothing collects are
     * lost.
     */
    private val _phoneNumberEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val phoneNumberEventsFlow: SharedFlow<String> = _phoneNumberEvents

    private val _messagingFeedbackEvents = MutableSharedFlow<MessagingFeedback>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val messagingFeedbackEventsFlow: SharedFlow<MessagingFeedback> = _messagingFeedbackEvents

    private val _navigationEvents = MutableSharedFlow<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val navigationEventsFlow: SharedFlow<Routes> = _navigationEvents

    /**
     * Null means no issue to show; stopNetworkMonitoring resets it to null.
     */
    private val networkStateState = MutableStateFlow<CallQualityIssue?>(null)
    val networkStateFlow: StateFlow<CallQualityIssue?> = networkStateState

    /**
     * Mirrors the input field through onPhoneNumberChanged; onCountrySelected and
     * refreshMessagingState read it, whereas dial and messaging actions use the number passed to
     * them.
     */
    private var currentPhoneNumber: String = ""
    /**
     * Passed to prepareOutboundCall; a null constructor value falls back to manual keyboard entry
     * until onDialingModeChanged overrides it.
     */
    private var dialingMode: CallEventKey.DialingMode =
        initialDialingMode ?: CallEventKey.DialingMode.MANUAL_KEYBOARD_INTERFACE

    /**
     * Holds the network monitoring coroutine so that a restart or stop can cancel it.
     */
    private var job: Job? = null

    init {
        router.addDelegate(this)
    }

    /**
     * Monitoring is stopped and the delegate removed before the base cleanup, so that no router
     * callback reaches this instance once it is cleared.
     */
    override fun onCleared() {
        startWorkspaceConversationUseCase.stopMonitoring()
        router.removeDelegate(this)
        super.onCleared()
    }

    private suspend fun emitCallInvalidFeedback(invalidReason: CallInvalidReason) {
        _messagingFeedbackEvents.emit(
            mapper.toCallState(invalidReason)
        )
    }

    /**
     * The feedback is emitted before the invalid attempt is tracked, so the user sees it even if
     * tracking is slow.
     */
    private suspend fun displayMessagingInvalidFeedback(phoneNumber: String, invalidReason: MessagingInvalidReason) {
        _messagingFeedbackEvents.emit(mapper.toMessagingState(invalidReason))
        startWorkspaceConversationUseCase.trackMessagingInvalid(phoneNumber)
    }

    /**
     * The typed number is reformatted for the new country and pushed back to the field. The
     * country state is updated before refreshMessagingState, because that refresh reads
     * countryIsoCodeFlow.value.
     */
    override fun onCountrySelected(countryIsoCode: String) {
        viewModelScope.launch {
            val formattedNumber = startWorkspaceConversationUseCase.saveCountryIsoCode(currentPhoneNumber, countryIsoCode)
            _phoneNumberEvents.emit(formattedNumber)
            countryIsoCodeState.emit(countryIsoCode)
            refreshMessagingState()
        }
    }

    /**
     * A null reason from the gateway means the number may be called; any other value becomes user
     * feedback instead.
     */
    private suspend fun handlePhoneNumberValidation(phoneNumber: String, countryIsoCode: String) {
        val reason = startWorkspaceConversationUseCase.checkCallValidity(
            phoneNumber = phoneNumber,
            countryIsoCode = countryIsoCode,
        )

        if (reason == null) {
            startOutboundCall(phoneNumber, countryIsoCode)
        } else {
            emitCallInvalidFeedback(reason)
        }
    }

    /**
     * Used when dial is pressed on an empty field: the last called number is filled in rather than
     * a call being placed.
     */
    private suspend fun inputLastCalledPhoneNumber() {
        val lastCalledPhoneNumber = startWorkspaceConversationUseCase.getLastCalledPhoneNumber()
        _phoneNumberEvents.emit(lastCalledPhoneNumber)
    }

    fun onCallHistoryClicked() {
        router.popBackStack()
    }

    fun onConnectivityBannerClicked() {
        viewModelScope.launch {
            _navigationEvents.emit(
                Routes.BottomSheet.CarrierNetworkPreferences(
                    source = Routes.BottomSheet.CarrierNetworkPreferences.Source.START_WORKSPACE_CONVERSATION,
                ),
            )
        }
    }

    /**
     * The set-as-default menu flag is always sent; the current country is added only when one is
     * known.
     */
    fun onCountryPickerClicked() {
        val parameters = buildMap<String, Any> {
            put("EXTRA_DISPLAY_SET_AS_DEFAULT_MENU", true)
            countryIsoCodeFlow.value.takeIf(String::isNotBlank)?.let {
                put("EXTRA_COUNTRY_ISO_CODE", it)
            }
        }

        router.navigateTo(
            "/select-country",
            parameters,
        )
    }

    /**
     * The branches are checked in order. An empty field recalls the last number. An emergency
     * number is handled before the already-in-call and validity checks, so those checks never
     * block it. For example, an emergency number entered during an active call still reaches
     * onEmergencyCall.
     */
    fun onDialClicked(phoneNumber: String) {
        viewModelScope.launch {
            val countryIsoCode = countryIsoCodeFlow.value
            when {
                phoneNumber.isEmpty() -> {
                    inputLastCalledPhoneNumber()
                }
                startWorkspaceConversationUseCase.isEmergencyNumber(phoneNumber) -> {
                    onEmergencyCall(phoneNumber, countryIsoCode)
                }
                alreadyInCallUseCase.isUserAlreadyInCall() -> {
                    emitCallInvalidFeedback(CallInvalidReason.ALREADY_IN_CALL)
                }
                else -> {
                    handlePhoneNumberValidation(phoneNumber, countryIsoCode)
                }
            }
        }
    }

    /**
     * The previous isDefaultLine flag is carried over, or false when there is no earlier state.
     * The gateway is told of the line before messaging validity is refreshed for it.
     */
    override fun onLineSelected(line: Line) {
        viewModelScope.launch {
            lineSelectionState.update { current ->
                mapper.toLineState(line, current?.isDefaultLine ?: false)
            }
            startWorkspaceConversationUseCase.selectLine(line)
            refreshMessagingState()
        }
    }

    /**
     * The number is handed to an external dialer app. onError uses tryEmit because the lambda
     * cannot suspend, and the DROP_OLDEST buffer lets it succeed. startEmergencyCall runs after
     * openExternalApp returns, whether or not onError fired.
     */
    private suspend fun onEmergencyCall(phoneNumber: String, countryIsoCode: String) {
        router.openExternalApp(
            route = DialNumber(phoneNumber),
            onError = {
                _messagingFeedbackEvents.tryEmit(mapper.getDefaultState())
            }
        )
        startWorkspaceConversationUseCase.startEmergencyCall(phoneNumber, countryIsoCode)
    }

    /**
     * The four loads run as separate coroutines with no order between them. None of them triggers
     * refreshMessagingState, so isActive keeps its default until a later change.
     */
    fun onLaunch() {
        viewModelScope.launch {
            startWorkspaceConversationUseCase.initialize()
        }

        viewModelScope.launch {
            val line = startWorkspaceConversationUseCase.getDefaultLine()
            val isDefaultLine = startWorkspaceConversationUseCase.isLineDefault()
            lineSelectionState.emit(line?.let { mapper.toLineState(it, isDefaultLine) })
        }

        viewModelScope.launch {
            val isMessagingVisible = startWorkspaceConversationUseCase.isMessagingVisible()
            messagingState.update { current -> current.copy(isVisible = isMessagingVisible) }
        }

        viewModelScope.launch {
            countryIsoCodeState.emit(startWorkspaceConversationUseCase.getCountryIsoCode())
        }
    }

    fun onUserLineClicked() {
        router.navigateTo(
            "/user-line",
            mapOf("EXTRA_CAN_SELECT_DEFAULT_LINE" to true),
        )
    }

    /**
     * If validation fails, the feedback is shown and nothing else happens. Otherwise the input is
     * cleared and the gateway resolves the formatted number and line used for the conversation
     * route.
     */
    fun onMessagingClicked(phoneNumber: String) {
        viewModelScope.launch {
            val countryIsoCode = countryIsoCodeFlow.value
            val lineNumber = lineSelectionStateFlow.value?.lineNumber.orEmpty()
            val invalidMessagingReason = startWorkspaceConversationUseCase.validateMessaging(lineNumber, countryIsoCode, phoneNumber)
            if (invalidMessagingReason != null) {
                displayMessagingInvalidFeedback(phoneNumber, invalidMessagingReason)
                return@launch
            }

            _phoneNumberEvents.emit("") // clear the input field on navigation
            val conversationInfo = startWorkspaceConversationUseCase.getConversationInfo(
                phoneNumber,
                countryIsoCode,
            )
            val lineId = conversationInfo.lineId
            val formattedNumber = conversationInfo.phoneNumber
            _navigationEvents.emit(
                Routes.ConversationDetail.ConversationDetailFromNumberAndLine(
                    phoneNumber = formattedNumber,
                    lineId = lineId,
                    openKeyboard = true,
                )
            )
        }
    }

    /**
     * The raw Int is wrapped in LineId, and the number is passed as given, without reformatting.
     */
    fun onLineSelectedForMessaging(phoneNumberToCall: String, lineId: Int) {
        viewModelScope.launch {
            _navigationEvents.emit(
                Routes.ConversationDetail.ConversationDetailFromNumberAndLine(
                    phoneNumber = phoneNumberToCall,
                    lineId = LineId(lineId),
                    openKeyboard = true,
                )
            )
        }
    }

    /**
     * The stored number is updated synchronously, so the refresh that follows validates the new
     * value.
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        currentPhoneNumber = phoneNumber
        refreshMessagingState()
    }

    fun onDialingModeChanged(isFromKeypad: Boolean) {
        dialingMode = if (isFromKeypad) {
            CallEventKey.DialingMode.MANUAL_KEYBOARD_INTERFACE
        } else {
            CallEventKey.DialingMode.COPY_PASTED
        }
    }

    /**
     * Runs the same validation as onMessagingClicked but only reports the failure reason; it never
     * navigates.
     */
    fun onSoftDisabledMessagingClicked(phoneNumber: String) {
        viewModelScope.launch {
            val countryIsoCode = countryIsoCodeFlow.value
            val lineNumber = lineSelectionStateFlow.value?.lineNumber.orEmpty()
            val invalidMessagingReason = startWorkspaceConversationUseCase.validateMessaging(lineNumber, countryIsoCode, phoneNumber)
            if (invalidMessagingReason != null) {
                displayMessagingInvalidFeedback(phoneNumber, invalidMessagingReason)
            }
        }
    }

    /**
     * Each call starts its own coroutine. isActive becomes true only when validateMessaging
     * returns null for the current line, country and number.
     */
    private fun refreshMessagingState() {
        viewModelScope.launch {
            val lineNumber = lineSelectionStateFlow.value?.lineNumber.orEmpty()
            val countryIsoCode = countryIsoCodeFlow.value
            val invalidMessagingReason = startWorkspaceConversationUseCase.validateMessaging(lineNumber, countryIsoCode, currentPhoneNumber)
            messagingState.update { current -> current.copy(isActive = invalidMessagingReason == null) }
        }
    }

    /**
     * Returns true only when the current destination was the country or line picker and it was
     * popped; any other destination is left for the caller to handle.
     */
    fun onBackPressedHandled(): Boolean {
        return when (router.getCurrentDestination()) {
            "/select-country",
            "/user-line",
            -> {
                router.popBackStack()
                true
            }
            else -> false
        }
    }

    /**
     * The callback's arguments are not used; the default line and its default flag are fetched
     * from the gateway again, then messaging validity is refreshed.
     */
    override fun onLinesReceived(defaultLineId: LineId?, lines: List<Line>) {
        viewModelScope.launch {
            val line = startWorkspaceConversationUseCase.getDefaultLine()
            val isDefaultLine = startWorkspaceConversationUseCase.isLineDefault()
            lineSelectionState.emit(line?.let { mapper.toLineState(it, isDefaultLine) })
            refreshMessagingState()
        }
    }

    /**
     * Any previous collector is cancelled first, so repeated calls never run two collectors. When
     * monitoring is disabled, the old job is cancelled and no new one starts, though job keeps its
     * cancelled reference.
     */
    fun startNetworkMonitoring() {
        job?.cancel()
        if (startWorkspaceConversationUseCase.isNetworkMonitoringEnabled()) {
            job = viewModelScope.launch {
                startWorkspaceConversationUseCase.startMonitoring()
                startWorkspaceConversationUseCase.observeNetworkState().collect { networkState ->
                    networkStateState.emit(networkState)
                }
            }
        }
    }

    /**
     * The gateway returns the number to dial, which goes to the in-call screen as an extra. The
     * input is cleared only after navigation has been requested.
     */
    private suspend fun startOutboundCall(phoneNumber: String, countryIsoCode: String) {
        val targetNumber = startWorkspaceConversationUseCase.prepareOutboundCall(phoneNumber, countryIsoCode, dialingMode)
        router.navigateTo(
            destination = "/in-call",
            extras = mapOf("EXTRA_OUTBOUND_PHONE_NUMBER" to targetNumber),
            flags = 9,
        )
        // Clear the input field
        _phoneNumberEvents.emit("")
    }

    /**
     * The job is cancelled before monitoring is stopped, and null is then emitted so that any
     * displayed network issue is cleared.
     */
    fun stopNetworkMonitoring() {
        job?.cancel()
        job = null
        startWorkspaceConversationUseCase.stopMonitoring()
        viewModelScope.launch {
            networkStateState.emit(null)
        }
    }

    /**
     * Supplies the initial dialing mode for each new instance; passing null gives the manual
     * keyboard default.
     */
    interface Factory {
        fun create(initialDialingMode: CallEventKey.DialingMode?): StartWorkspaceConversationViewModel
    }
}
