/*
 * Drives a screen where the user picks one of their lines and then a destination number, and
 * finally either places a call or opens a conversation. `init` loads the lines and may preselect
 * one. `onLineSelected` stores the chosen line, loads the recipients allowed for it and picks a
 * destination. `onSubmit` reads the selected line and destination and chooses contact navigation,
 * messaging or calling. Lasting UI state lives in StateFlows, while navigation routes and
 * disabled-recipient notices go out as one-shot SharedFlow events. `init` must run before
 * `onSubmit` can act on any line.
 */
package com.garrotia.line.selection.ui

import com.garrotia.core.android.navigation.LineSelectionType
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.reference.LineId
import com.garrotia.line.selection.navigation.Recipient
import com.garrotia.line.selection.ui.viewstate.LineViewState
import com.garrotia.line.selection.ui.viewstate.SelectionMode
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.E164PhoneNumber
import unnamed.GetLinesUseCase
import unnamed.LineSelectionRepository
import unnamed.LocalPhoneNumber
import unnamed.NumberInfoRepository
import unnamed.RecipientEvent
import unnamed.RecipientViewState
import unnamed.StringValue
import unnamed.ViewStateMapper
import androidx.lifecycle.viewModelScope

/**
 * `type` decides whether a submit sends a message or starts a call. `recipient` and `type` scope
 * both the line and recipient lookups, and `screen` is only passed to the post-call number info
 * fetch.
 */
class LineSelectionViewModel @AssistedInject constructor(
    @Assisted private val type: LineSelectionType,
    @Assisted private val recipient: Recipient,
    @Assisted private val screen: String,
    private val startCommunicationUseCase: NumberInfoRepository,
    private val getLinesUseCase: GetLinesUseCase,
    private val getContactPhoneNumberUseCase: LineSelectionRepository,
    private val mapper: ViewStateMapper,
    private val router: IRouter,
) : ViewModel() {

    /**
     * Dagger fills in the repositories, mapper and router, while the caller supplies these three
     * runtime values.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            type: LineSelectionType,
            recipient: Recipient,
            screen: String,
        ): LineSelectionViewModel
    }

    /**
     * Has no replay, so routes emitted while nothing collects `routes` are lost. One slot plus
     * DROP_OLDEST means emit never suspends, and a slow collector only sees the newest pending
     * route.
     */
    private val routeChannel = MutableSharedFlow<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val routes = routeChannel.asSharedFlow()

    /**
     * Buffered the same way as `routeChannel`, so repeated taps on a disabled item collapse to the
     * latest pending event.
     */
    private val disabledRecipientChannel = MutableSharedFlow<RecipientEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val disabledRecipient = disabledRecipientChannel.asSharedFlow()

    private val linesChannel = MutableStateFlow<List<LineViewState>>(emptyList())
    val lines = linesChannel.asStateFlow()

    private val selectedLineIdChannel = MutableStateFlow<LineId?>(null)
    val selectedLineId = selectedLineIdChannel.asStateFlow()

    private val recipientsChannel = MutableStateFlow<List<RecipientViewState>>(emptyList())
    val recipients = recipientsChannel.asStateFlow()

    private val destinationChannel = MutableStateFlow<StringValue?>(null)
    val destination = destinationChannel.asStateFlow()

    /**
     * The screen always opens in line selection mode.
     */
    private val selectionModeChannel = MutableStateFlow(SelectionMode.LINE_SELECTION)
    val selectionMode = selectionModeChannel.asStateFlow()

    fun init() {
        viewModelScope.launch {
            // The mapped lines are emitted before any preselection, so the list shows even when no
            // line is flagged `isSelected`. In that case the launch returns early and
            // `selectedLineId` stays null.
            val selectableLines = getLinesUseCase(recipient, type)
            linesChannel.emit(selectableLines.map(mapper::toLineViewState))
            // Preselect the first selectable line, if any
            onLineSelected(
                id = selectableLines.firstOrNull { it.isSelected }?.line?.id ?: return@launch,
                isEnabled = true,
            )
        }
    }

    /**
     * A disabled line leaves all state untouched. MESSAGE screens get a DisabledRecipient event,
     * while CALL screens ignore the tap silently.
     */
    fun onLineSelected(id: LineId, isEnabled: Boolean) {
        viewModelScope.launch {
            if (!isEnabled) {
                if (type == LineSelectionType.MESSAGE) {
                    disabledRecipientChannel.emit(RecipientEvent.DisabledRecipient)
                }
                return@launch
            }
            // The line id is published before the recipients for it are loaded.
            selectedLineIdChannel.emit(id)
            val selectableRecipients = getContactPhoneNumberUseCase.loadSelectableLines(
                type = type,
                recipient = recipient,
                lineId = id.value,
            )
            recipientsChannel.emit(
                selectableRecipients.map(mapper::toRecipientViewState),
            )
            // Keep the current destination while it stays selectable, else fall back to the first selectable one
            val selectedRecipientValue = destinationChannel.value
            // Example: the current destination is A and the new list is [A not selectable, B
            // selectable, C selectable], so the result is B. If nothing is selectable, the
            // destination becomes null.
            val newDestination = selectableRecipients.find {
                it.phoneNumber == selectedRecipientValue && it.isSelectable
            }?.phoneNumber ?: selectableRecipients.firstOrNull {
                it.isSelectable
            }?.phoneNumber

            // A null destination here makes a later `onSubmit` do nothing.
            destinationChannel.emit(newDestination)
        }
    }

    /**
     * The value is not checked against the current recipients list.
     */
    fun onDestinationSelected(destination: StringValue) {
        viewModelScope.launch {
            destinationChannel.emit(destination)
        }
    }

    fun onDisabledRecipientClicked() {
        viewModelScope.launch {
            if (type == LineSelectionType.MESSAGE) {
                disabledRecipientChannel.emit(RecipientEvent.DisabledRecipient)
            }
        }
    }

    fun onSubmit() {
        viewModelScope.launch {
            val lineId = selectedLineId.value
            val destinationValue = destination.value

            // Branches are tried in order, so a LocalPhoneNumber always goes to the contact flow
            // regardless of line or type. An E164 number needs a selected line and a MESSAGE or
            // CALL type. Any other mix, including a null destination, does nothing.
            when {
                destinationValue is LocalPhoneNumber -> {
                    navigateToContact(destinationValue.rawValue)
                }

                destinationValue is E164PhoneNumber && lineId != null &&
                    type == LineSelectionType.MESSAGE -> {
                    navigateToMessage(lineId, destinationValue.rawValue)
                }

                destinationValue is E164PhoneNumber && lineId != null &&
                    type == LineSelectionType.CALL -> {
                    startCall(lineId, destinationValue.rawValue)
                }
            }
        }
    }

    private suspend fun navigateToContact(
        recipient: String,
    ) {
        // The route is emitted on `routes` for the view to act on.
        val route = Routes.StartWorkspaceConversation(
            externalSourcePhoneNumber = recipient,
            dialingMode = CallEventKey.DialingMode.CONTACT,
        )
        routeChannel.emit(route)
    }

    private suspend fun startCall(
        lineId: LineId,
        recipient: String,
    ) {
        // Runs to completion before navigating, and the screen-scoped fetch only starts after
        // `navigateTo` returns. Unlike the other two branches, this one navigates through the
        // router directly rather than through `routes`.
        startCommunicationUseCase.fetchNumberInfo(lineId.value, recipient)
        router.navigateTo(
            destination = "/in-call",
            extras = mapOf(
                "EXTRA_OUTBOUND_PHONE_NUMBER" to E164PhoneNumber
                    .withPlusPrefix(recipient),
            ),
            flags = 9,
        )
        startCommunicationUseCase.fetchNumberInfoForScreen(lineId.value, recipient, screen)
    }

    private suspend fun navigateToMessage(
        lineId: LineId,
        recipient: String,
    ) {
        // The raw number is passed through `withPlusPrefix` before it goes into the route, as in
        // `startCall`.
        val route = Routes.ConversationDetail.ConversationDetailFromNumberAndLine(
            phoneNumber = E164PhoneNumber.withPlusPrefix(recipient),
            lineId = lineId,
        )
        routeChannel.emit(route)
    }

    /**
     * Both mode switches only change `selectionMode` and never reload lines or recipients.
     */
    fun switchToLineSelection() {
        viewModelScope.launch {
            selectionModeChannel.emit(SelectionMode.LINE_SELECTION)
        }
    }

    fun switchToRecipientSelection() {
        viewModelScope.launch {
            selectionModeChannel.emit(SelectionMode.RECIPIENT_SELECTION)
        }
    }
}
