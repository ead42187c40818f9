/*
 * Routes incoming push events to the handlers it is built with: most interfaces are delegated to
 * injected objects, and the overrides below forward onto those delegated methods. Availability
 * updates pass through an internal shared flow, so awaitSignal must be collecting for
 * updateAvailability to deliver anything. The stream is split so the current user's own changes
 * are debounced while others pass at once. Sign-out depends on whether a call is active, and
 * channel events are logged in the background only for an authenticated user.
 */
package com.garrotia.push

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.repository.CallGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AvailabilityItem
import unnamed.UserAvailability
import unnamed.CallEventDelegate
import unnamed.CallLogger
import unnamed.CallMetadataSink
import unnamed.Call
import unnamed.Call3
import unnamed.Contact
import unnamed.ContactEventDelegate
import unnamed.CoroutineDispatchers
import unnamed.Integration
import unnamed.JsonConverter
import unnamed.LineEventDelegate
import unnamed.SessionController
import unnamed.SessionHandle2
import unnamed.SignOutParams
import unnamed.SignOutSoft
import unnamed.SignOutStrategy
import unnamed.StrategyStore
import unnamed.Teammate
import unnamed.UnitSuspendProvider
import unnamed.User
import unnamed.UserAvailabilityRepository
import unnamed.UserRepository
import unnamed.UserStateSynchronizer
import unnamed.WrapUpTime
import unnamed.AvailabilityUpdater

class PushInteractor(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    private val monitorGateway: CallLogger,
    private val gson: JsonConverter,
    private val teammateEventDelegateInteractor: AvailabilityUpdater,
    private val historyEventInteractor: CallEventDelegate,
    private val callEventDelegateUseCase: CallMetadataSink,
    private val userEventDelegateUseCase: UserAvailabilityRepository,
    private val lineEventDelegateUseCase: LineEventDelegate,
    private val contactEventDelegateInteractor: ContactEventDelegate,
    private val sessionController: SessionController,
    private val signOutStrategyRepository: StrategyStore,
    private val signOutUseCase: SessionHandle2,
    private val callGateway: CallGateway,
) : AvailabilityUpdater by teammateEventDelegateInteractor,
    CallEventDelegate by historyEventInteractor,
    CallMetadataSink by callEventDelegateUseCase,
    UserAvailabilityRepository by userEventDelegateUseCase,
    LineEventDelegate by lineEventDelegateUseCase,
    ContactEventDelegate by contactEventDelegateInteractor,
    UserStateSynchronizer,
    UnitSuspendProvider {

    /**
     * Set by the first awaitSignal call and never cleared, so it also keeps a second call from
     * starting another collector.
     */
    private var availabilityFlow: Flow<AvailabilityItem>? = null

    /**
     * No replay and no extra buffer: emit waits for an active collector, and with none collecting
     * the item is dropped, not queued.
     */
    private val availabilityChannel = MutableSharedFlow<AvailabilityItem>()

    /**
     * Collecting a shared flow never completes, so the first call suspends for as long as its
     * coroutine lives; later calls return at once.
     */
    override suspend fun awaitSignal() {
        if (availabilityFlow == null) {
            availabilityFlow = availabilityChannel.asSharedFlow()

            // The current user's own availability events are debounced; all others pass through immediately.
            val expectedAvailabilityFlow = availabilityFlow!!
                .filter { filterOnId(it, true) }
                .debounce(EVENT_DEBOUNCE_MS)

            // Complement of the branch above: with current user id 5, an item with id 5 goes only
            // to the debounced branch and id 7 only to this one.
            val unexpectedAvailabilityFlow = availabilityFlow!!
                .filter { filterOnId(it, false) }

            // Debounce delivers only the last own-user item after 800 ms with no newer one, so a
            // burst yields one dispatch, while merge keeps other items flowing meanwhile.
            merge(
                expectedAvailabilityFlow,
                unexpectedAvailabilityFlow,
            ).collect {
                dispatchAvailabilityEvent(it)
            }
        }
    }

    override suspend fun updateAvailability(availability: AvailabilityItem) {
        availabilityChannel.emit(availability)
    }

    override suspend fun signOut(signOutStrategy: SignOutStrategy) {
        // Only a soft strategy during a call is stored instead of signing out.
        // Every other case runs the full sign-out.
        if (signOutStrategy is SignOutSoft && callGateway.getCurrentCall() != null) {
            // The session stays open; only the strategy is recorded.
            signOutStrategyRepository.setStrategy(SignOutSoft)
        } else {
            signOutUseCase.close(SignOutParams())
        }
    }

    /**
     * Events are never logged when unauthenticated or without a current user.
     */
    override suspend fun sendEvent(eventName: String, channel: String, payload: String) {
        if (!sessionController.isAuthenticated()) return
        val userNotNull = userRepository.getCurrentUser() ?: return
        // Parsing and logging run on the io dispatcher in the app scope, so the caller returns
        // before the log is written.
        appScope.launch(dispatchers.io) {
            val json = gson.fromJson(payload, Map::class.java) as Map<String, Any>
            monitorGateway.logChannelEvent(
                userNotNull,
                eventName,
                channel,
                json
            )
        }
    }

    /**
     * True when the item belongs to the requested branch: with userIsExpected true, a non-null
     * item whose id equals the current user's; with false, a null item or any other id. With no
     * current user both return false, dropping every item.
     */
    suspend fun filterOnId(availabilityItem: AvailabilityItem?, userIsExpected: Boolean): Boolean {
        val userNotNull = userRepository.getCurrentUser() ?: return false

        val filterOnId = if (userIsExpected) {
            availabilityItem == null || userNotNull.userId != availabilityItem.id
        } else {
            availabilityItem != null && userNotNull.userId == availabilityItem.id
        }

        return filterOnId.not()
    }

    companion object {
        private const val EVENT_DEBOUNCE_MS = 800L
    }

    /**
     * This and the following overrides forward their arguments to the matching calls without added
     * logic.
     */
    override suspend fun updateUserAvailability(userAvailability: UserAvailability) {
        setUserAvailability(userAvailability = userAvailability)
    }

    override suspend fun updateUserSettings(user: User, timezone: String, wrapUpTime: WrapUpTime) {
        updateUser(user, timezone, wrapUpTime)
    }

    override suspend fun updateTeammate(teammate: Teammate, isDeleted: Boolean) {
        updateTeammateDeleted(teammate, isDeleted)
    }

    override suspend fun saveLine(line: Line) {
        dispatchLineUpdatedEvent(line)
    }

    override suspend fun addLine(line: Line) {
        dispatchLineAddedEvent(line)
    }

    override suspend fun updateContacts(updatedContacts: List<Contact>, deletedContacts: List<String>) {
        updateContact(updatedContacts, deletedContacts)
    }

    override suspend fun logCall(callMetadata: Call) {
        submitCallMetadata(callMetadata)
    }

    override suspend fun storeCall(callItem: Call3) {
        dispatchUpdatedCallList(callItem)
    }

    override suspend fun deleteLine(lineId: Int) {
        // The raw Int is wrapped in LineId before dispatch, with no range check here.
        dispatchLineDeletedEvent(LineId(lineId))
    }

    override suspend fun connectIntegration(integration: Integration) {
        submitIntegration(integration)
    }
}
