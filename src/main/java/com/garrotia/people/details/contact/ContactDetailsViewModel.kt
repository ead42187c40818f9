/*
 * Backs a contact details screen by holding the shown contact, a state flow of its view state, and
 * two shared flows that carry one-off feedback messages and navigation routes. The view model
 * registers itself with the router as a delegate when created and removes itself when cleared.
 * While registered, router callbacks such as onContactChanged, onContactsSynced and onLineSelected
 * can reach it. fetchContact observes one number at a time and turns each result into view state.
 * displayContact records the contact that the guarded actions (edit, delete, resume) read. source
 * links the edit button to onViewResumed: it is set when a CRM link is opened, then read and
 * cleared on the next resume.
 */
package com.garrotia.people.details.contact

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.garrotia.banner.FeedbackThemeState
import com.garrotia.entity.IntegrationType
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.analytics.Location
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsEventSender
import unnamed.BaseListener
import unnamed.BundleProvider
import unnamed.CallStatusChecker
import androidx.lifecycle.ViewModel
import unnamed.Contact
import com.garrotia.people.details.contact.ContactDetailsMapper
import unnamed.ContactListener
import unnamed.ContactSource
import unnamed.ContactsListener
import unnamed.ContextualAction
import unnamed.CrmSourceViewState
import unnamed.DeleteContactUseCase
import unnamed.EmailDestination
import unnamed.ExternalLinkRoute
import unnamed.LineSelectionListener
import unnamed.NoSource
import unnamed.PhoneLinesRepository
import unnamed.PhoneNumberDataSource
import unnamed.PhoneNumberRepository
import unnamed.PhoneNumberUpdater
import unnamed.PhoneNumberUpdater2
import unnamed.Reloadable
import unnamed.ResourceIds
import unnamed.ApiResult
import unnamed.TrackExternalLinkOpenedUseCase

class ContactDetailsViewModel(
    private val router: IRouter,
    private val mapper: ContactDetailsMapper,
    private val contactDetailsUseCase: PhoneNumberRepository,
    private val trackCallInitializedWithPhoneNumberUseCase: PhoneNumberDataSource,
    private val deleteContactUseCase: DeleteContactUseCase,
    private val trackExternalLinkOpenedUseCase: TrackExternalLinkOpenedUseCase,
    private val contactConversationUseCase: PhoneLinesRepository,
    private val contextualActionUseCase: AnalyticsEventSender,
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val placeOutboundCallToNumberUseCase: PhoneNumberUpdater,
    private val placeOutboundCallWithLineUseCase: PhoneNumberUpdater2,
    private val bundleProvider: BundleProvider,
) : ContactsListener, ViewModel(), ContactListener, LineSelectionListener, BaseListener {

    /**
     * Set only by displayContact. Every reader first checks isInitialized, because reading it
     * before the first Loaded result would throw.
     */
    lateinit var currentContact: Contact

    /**
     * Starts as EMPTY, so collectors always get a value. Emitting a value equal to the current one
     * does not notify them.
     */
    private val _viewState = MutableStateFlow(ContactDetailsViewState.EMPTY)
    val viewState: StateFlow<ContactDetailsViewState> = _viewState

    /**
     * The flow has no replay and one extra slot with DROP_OLDEST, so emit never suspends. A
     * message sent while nobody collects is lost. If two arrive before a slow collector takes the
     * first, only the second is kept.
     */
    private val _feedback = MutableSharedFlow<FeedbackViewState>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val feedback: SharedFlow<FeedbackViewState> = _feedback

    /**
     * Same buffering as feedback, so a route emitted with no collector is dropped rather than
     * delivered later.
     */
    private val _routes = MutableSharedFlow<Routes>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val routes: SharedFlow<Routes> = _routes

    // CRM source opened last, checked when the view comes back
    var source: CrmSourceViewState? = null

    // Collector of the contact currently observed, replaced on each fetch
    private var fetchContactJob: Job? = null

    init {
        // The router holds this instance as a delegate until onCleared removes it.
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    /**
     * A null number makes this a no-op. Otherwise the number is passed with the chosen line to
     * addPhoneNumberToLine.
     */
    override fun onLineSelected(line: Line, phoneNumberToCall: String?) {
        viewModelScope.launch {
            phoneNumberToCall?.let {
                placeOutboundCallWithLineUseCase.addPhoneNumberToLine(
                    phoneNumberToCall, line
                )
            }
        }
    }

    /**
     * Returns the launched Job. A failure to open the email destination is reported through the
     * onError callback as error feedback.
     */
    fun clickOnEmail(email: String, title: String) =
        viewModelScope.launch {
            router.openExternalApp(EmailDestination(email, title),
                onError = {
                    displayOpenEmailFailed()
                })
        }

    fun onContextualActionClicked(payload: ContextualAction) {
        viewModelScope.launch {
            contextualActionUseCase.sendEvent(payload, Location.Location.CONTACT_DETAIL)
        }
    }

    /**
     * Tells the ContactsListener delegates that this id was deleted, then sets an OK activity
     * result carrying the id under EXTRA_CONTACT_ID. Even if this view model receives that sync
     * call itself, its added list is empty, so it does not refetch.
     */
    private fun contactDeleted(phoneNumberAsId: String) {

        router.withDelegate<ContactsListener> {
            it.onContactsSynced(emptyList(), listOf(phoneNumberAsId))
        }

        val result = bundleProvider.bundle
        result.putString("EXTRA_CONTACT_ID", phoneNumberAsId)
        router.setResult(result, Activity.RESULT_OK)
    }

    /**
     * Wraps the raw Int in LineId and asks for the keyboard to open on the conversation screen.
     */
    private suspend fun emitCallRoute(lineId: Int, phoneNumber: String) {
        val route = Routes.ConversationDetail.ConversationDetailFromNumberAndLine(
            phoneNumber = phoneNumber, lineId = LineId(lineId), openKeyboard = true
        )

        _routes.emit(route)
    }

    fun displayContact(viewState: ContactDetailsViewState, contact: Contact) {
        // The contact is assigned synchronously, before the launched emission. Guarded actions can
        // therefore use it even while the view state update is still pending.
        currentContact = contact
        viewModelScope.launch {
            _viewState.emit(viewState)
        }
    }

    /**
     * Error-themed, like the email and external-link failures below.
     */
    fun displayDeletionErrorMessage() {
        viewModelScope.launch {
            _feedback.emit(
                FeedbackViewState(
                    messageResId = ResourceIds.contactDeletionFailed, themeState = FeedbackThemeState.Error
                )
            )
        }
    }

    /**
     * Uses the Info theme rather than Error.
     */
    fun displayOpenConversationNotSupported() {
        viewModelScope.launch {
            _feedback.emit(
                FeedbackViewState(
                    messageResId = ResourceIds.conversationNotSupported, themeState = FeedbackThemeState.Info
                )
            )
        }
    }

    fun displayOpenEmailFailed() {
        viewModelScope.launch {
            _feedback.emit(
                FeedbackViewState(
                    messageResId = ResourceIds.openEmailFailed, themeState = FeedbackThemeState.Error
                )
            )
        }
    }

    fun displayOpenExternalLinkFailed() {
        viewModelScope.launch {
            _feedback.emit(
                FeedbackViewState(
                    messageResId = ResourceIds.openExternalLinkFailed, themeState = FeedbackThemeState.Error
                )
            )
        }
    }

    /**
     * Does nothing until a contact is loaded or when its id is empty. It passes the id under the
     * same EXTRA_CONTACT_ID key that contactDeleted puts in the result.
     */
    private fun navigateToContactEdition() {
        if (::currentContact.isInitialized) {
            currentContact.phoneNumberAsId.takeIf { it.isNotEmpty() }?.let { contactNumberAsId ->
                router.navigateTo(
                    "/contact-edition", mapOf("EXTRA_CONTACT_ID" to contactNumberAsId)
                )
            }
        }
    }

    override fun onContactChanged(phoneNumberAsId: String) {
        fetchContact(phoneNumberAsId)
    }

    /**
     * Cancelling the previous job keeps a single collection alive. For example,
     * refreshContact("A") followed by onContactChanged("B") stops updates for A, and only B drives
     * the view.
     */
    private fun fetchContact(phoneNumberAsId: String) {
        fetchContactJob?.cancel()
        fetchContactJob = viewModelScope.launch {
            contactDetailsUseCase.observeNumber(phoneNumberAsId)
                .collect { contactInfo ->
                    when (contactInfo) {
                        is ContactInfo.Loaded -> {
                            // canAdminCall feeds the mapper's canDeleteContacts flag and
                            // isSmsEnabled feeds phoneNumberCapabilities. The mapped state and the
                            // raw contact are then stored together.
                            displayContact(
                                mapper.map(
                                    contact = contactInfo.contact,
                                    canDeleteContacts = contactInfo.canAdminCall,
                                    phoneNumberCapabilities = contactInfo.isSmsEnabled
                                ), contactInfo.contact
                            )
                        }

                        is ContactInfo.Ignored -> {
                            // Leaves the view state untouched and asks the Reloadable delegates to
                            // reload.
                            notifyContactAddedToRecent()
                        }

                        is ContactInfo.Deleted -> {
                            // Clears the view directly without calling displayContact, so
                            // currentContact keeps the previously shown contact.
                            _viewState.emit(mapper.empty())
                        }
                    }
                }
        }
    }

    override fun onContactsSynced(
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>
    ) {
        viewModelScope.launch {
            // Only the added-or-updated list matters, and deletedContactIds is ignored. For
            // example, ids ["x","y"] with the current contact "y" refetch "y", while ids ["x"]
            // change nothing.
            if (::currentContact.isInitialized) {
                val contactId = currentContact.phoneNumberAsId
                if (addedOrUpdatedContactIds.contains(contactId)) {
                    fetchContact(contactId)
                }
            }
        }
    }

    private fun notifyContactAddedToRecent() {
        router.withDelegate<Reloadable> {
            it.reload()
        }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            router.popBackStack()
        }
    }

    fun onCallPhoneNumberClicked(phoneNumber: String) = viewModelScope.launch {
        // When a call is already in progress, error feedback is shown and no call is placed.
        if (userAlreadyInCallUseCase.isUserAlreadyInCall()) {
            _feedback.emit(
                FeedbackViewState(
                    messageResId = ResourceIds.userAlreadyInCallError, themeState = FeedbackThemeState.Error
                )
            )
        } else {
            placeOutboundCallToNumberUseCase.updatePhoneNumber(phoneNumber)
        }
        // Runs after either branch, so the number is passed to fetchPhoneNumber even when the call
        // was refused.
        trackCallInitializedWithPhoneNumberUseCase.fetchPhoneNumber(phoneNumber)
    }

    fun refreshContact(phoneNumberAsId: String) {
        fetchContact(phoneNumberAsId)
    }

    /**
     * Does nothing before a contact is loaded. A result that is neither Success nor Failure
     * produces no feedback and no navigation.
     */
    fun onDeleteContactClicked() {
        if (::currentContact.isInitialized) {
            viewModelScope.launch {
                val result = deleteContactUseCase.deleteContact(currentContact.phoneNumberAsId)
                if (result is ApiResult.Success) contactDeleted(currentContact.phoneNumberAsId)
                if (result is ApiResult.Failure) displayDeletionErrorMessage()
            }
        }
    }

    fun onEditGarrotiaContact() = viewModelScope.launch {
        navigateToContactEdition()
    }

    fun onEditContactButtonClicked(source: ContactSource) = viewModelScope.launch {
        when (source) {
            is CrmSourceViewState -> {
                // The qualified receiver is needed because the parameter shadows the property. The
                // stored value is what onViewResumed acts on later.
                this@ContactDetailsViewModel.source = source
                onSourceClicked(source.link, source.name)
            }

            NoSource -> navigateToContactEdition()
        }
    }

    fun onSourceClicked(url: String, integrationName: String) =
        viewModelScope.launch {
            // Tracking happens before the open attempt, so it is recorded even when opening fails
            // and the error feedback shows.
            trackExternalLinkOpenedUseCase.trackExternalLinkOpened(
                IntegrationType.REMOTE_CRM,
                integrationName = integrationName,
            )
            router.openExternalApp(
                ExternalLinkRoute(url),
                onError =
                    { displayOpenExternalLinkFailed() },
            )
        }

    fun onViewResumed() {
        // For example, after tapping a CRM source and coming back, the user sees one info message
        // and the number is registered once. Because source is then cleared, a second resume does
        // neither.
        if (source != null) viewModelScope.launch {
            _feedback.emit(
                FeedbackViewState(
                    messageResId = ResourceIds.contactSourceSyncInfo, themeState = FeedbackThemeState.Info
                )
            )
        }
        // Coming back from a CRM source: register the contact's number with that source
        if (::currentContact.isInitialized) {
            // The let captures the current source in crmSourceViewState, so clearing the property
            // below does not affect the launched registration. That registration uses phoneNumber,
            // not phoneNumberAsId.
            source?.let { crmSourceViewState ->
                viewModelScope.launch {
                    contactDetailsUseCase.registerNumber(
                        currentContact.phoneNumber,
                        crmSourceViewState.sourceId
                    )
                }
            }
        }
        // Cleared even when no contact was loaded, so a missed registration is not retried on a
        // later resume.
        source = null

    }

    fun openConversation(phoneNumber: String) = viewModelScope.launch {
        val lines = contactConversationUseCase.fetchLines(phoneNumber)
        // Exactly one line opens the conversation directly with the formatted number. Zero or two
        // or more lines open the line selection sheet with the unformatted number instead.
        if (lines.size == 1) {
            emitCallRoute(
                lineId = lines.first().id.value,
                phoneNumber = contactConversationUseCase.formatPhoneNumber(phoneNumber),
            )
        } else {
            _routes.emit(
                Routes.BottomSheet.CommunicationUserLineSelection(
                    phoneNumber = phoneNumber,
                    callSite = Routes.BottomSheet.CommunicationUserLineSelection.CallSite.CONTACT_DETAIL
                )
            )
        }
    }


    /**
     * The number is used as given, without the formatting that openConversation applies.
     */
    fun onLineSelectedForMessaging(lineId: Int, phoneNumberToCall: String) {
        viewModelScope.launch {
            emitCallRoute(lineId, phoneNumberToCall)
        }
    }

    /**
     * Pairs a string resource id with the banner theme for one feedback message.
     */
    data class FeedbackViewState(
        val messageResId: Int, val themeState: FeedbackThemeState
    )
}
