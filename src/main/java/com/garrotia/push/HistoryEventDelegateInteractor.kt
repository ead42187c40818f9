/*
 * Reacts to call events by refreshing cached call history, showing or cancelling call
 * notifications and updating shortcuts. ANSWERED and DONE calls go through a line lookup, then a
 * participant lookup, and each lookup ends in refreshCallList when it matches. DONE calls matched
 * by neither lookup are refreshed or deleted from the cache depending on whether the current user
 * owns or received them. ENDED and DONE calls also feed updateShortcutsWithCall. refreshCallList
 * forces a remote fetch only when callGateway reports no current call, and it cancels the
 * notification on success.
 */
package com.garrotia.push

import com.garrotia.core.extensions.requireCurrentUserOrFailure
import com.garrotia.entity.FailureReason
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import unnamed.AnalyticsCallGateway2
import unnamed.Call3
import unnamed.CallEventDelegate
import unnamed.ShortcutGateway
import unnamed.CallNotifier
import unnamed.CallRepository3
import unnamed.CallRepository5
import unnamed.Logger2
import unnamed.ApiResult
import unnamed.User
import unnamed.UserRepository
import unnamed.failure
import unnamed.fold
import unnamed.onError
import unnamed.onSuccess
import unnamed.getRemoteParty
import unnamed.success
import unnamed.toFailureException

internal class HistoryEventDelegateInteractor(
    private val presenter: CallNotifier,
    private val userRepository: UserRepository,
    private val callRepository: CallRepository5,
    private val shortcutGateway: ShortcutGateway,
    private val analyticsGateway: AnalyticsCallGateway2,
    private val logger: Logger2,
    private val callGateway: CallRepository3,
) : CallEventDelegate {

    /**
     * The two whens are separate so a DONE call first refreshes its display and then updates
     * shortcuts, while an ENDED call only updates shortcuts. Any Exception from either step is
     * logged and swallowed, so callers never see it.
     */
    override suspend fun dispatchUpdatedCallList(callItem: Call3) {
        try {
            when (callItem.state) {
                CallState.ANSWERED -> displayAnsweredCall(callItem)
                CallState.DONE -> displayDoneCall(callItem)
                else -> { /* nothing to do */ }
            }
            when (callItem.state) {
                CallState.ENDED, CallState.DONE -> updateShortcutsWithCall(callItem)
                else -> { /* Nothing to do */ }
            }
        } catch (ex: Exception) {
            logger.logThrowable(ex)
        }
    }

    override suspend fun dispatchInformativeNotification(callItem: Call3) {
        // The details are fetched before the type check, so the fetch also runs for types that
        // show nothing.
        val call = callRepository.fetchCallDetails(callItem)

        when (callItem.type) {
            CallType.MISSED -> {
                presenter.showCallItem(call)
                // Only missed calls are tracked in analytics; voicemails are shown without
                // tracking.
                analyticsGateway.trackCallMissed(call)
            }
            CallType.VOICEMAIL -> presenter.showCallItem(call)
            else -> { /* no informative notification for other call types */ }
        }
    }

    private suspend fun displayAnsweredCall(callItem: Call3) {
        val result = displayCallByLineId(callItem)
        if (result.isSuccess) return
        // The participant lookup runs only when the call's line is not among the cached lines.
        displayCallByParticipantId(callItem)
    }

    suspend fun displayCallByLineId(callItem: Call3): ApiResult<Unit> {
        val lines = userRepository.getCachedLines()

        // A failure inside refreshCallList is only logged there, so a matched line still returns
        // success.
        return lines.find { line -> line.id == callItem.line.id }
            ?.let {
                refreshCallList(callId = callItem.id)
                Unit.success()
            }
            ?: failure(error = Throwable(), message = "Line not found", reason = FailureReason.CACHE)
    }

    suspend fun displayCallByParticipantId(callItem: Call3): ApiResult<Unit> {
        val currentUser = userRepository.getCurrentUser()
            ?: return failure(
                error = Throwable(),
                message = "Impossible to find user",
                reason = FailureReason.CACHE
            )

        // Participant ids are compared as strings with the current user's id; a null participants
        // list or no match gives a CACHE failure.
        return callItem.participants?.find { teammate -> teammate.userId == currentUser.userId.toString() }
            ?.let {
                refreshCallList(callId = callItem.id)
                Unit.success()
            }
            ?: failure(
                error = Throwable(),
                message = "Teammate not found",
                reason = FailureReason.CACHE
            )
    }

    private suspend fun displayDoneCall(callItem: Call3) {
        // The unlabeled return inside the lambda compiles only if onSuccess is inline, and it then
        // exits displayDoneCall, skipping the later steps.
        displayCallByLineId(callItem).onSuccess {
            return
        }

        displayCallByParticipantId(callItem).onSuccess {
            return
        }

        // Call wasn't associated to a team member or a line ID at this time.
        userRepository.requireCurrentUserOrFailure().fold(
            onSuccess = { currentUser ->
                when {
                    // shouldRemoveCall already excludes owned and transferred calls, so the
                    // branches never overlap. An uncached call that the user neither owns nor
                    // received falls through and nothing happens.
                    shouldRemoveCall(callItem, currentUser) -> cleanCallFromCache(callItem)
                    isCallOwnedByUser(callItem, currentUser) || isCallTransferredToUser(callItem, currentUser) ->
                        refreshCallList(callId = callItem.id)
                    else -> { /* nothing to do */ }
                }
            },
            onFailure = {
                logger.logThrowable(it.toFailureException())
                return
            }
        )
    }

    /**
     * For example, a cached call whose contact and transfer teammate ids both differ from the
     * user's id is removed.
     */
    private suspend fun shouldRemoveCall(callItem: Call3, currentUser: User) =
        isCallCached(callItem) && !isCallOwnedByUser(callItem, currentUser) &&
            !isCallTransferredToUser(callItem, currentUser)

    private suspend fun cleanCallFromCache(callItem: Call3) {
        // was not belonging to the line and not associated to the current user.
        // thus, clean the call off of the cache.
        callRepository.deleteCall(callItem.id)
            .onSuccess {
                // The notification is cancelled only after the delete succeeds; a failed delete
                // leaves it shown and only logs the error.
                presenter.cancelCallNotification(callId = callItem.id.toLong())
            }.onError { error ->
                logger.logThrowable(error.toFailureException())
            }
    }

    private suspend fun isCallCached(callItem: Call3): Boolean =
        callRepository.isCached(callItem.id)

    /**
     * A null contact yields null, which never equals the id string, so the result is false.
     */
    private fun isCallOwnedByUser(callItem: Call3, currentUser: User): Boolean =
        callItem.contact?.teammateId == currentUser.userId.toString()

    private fun isCallTransferredToUser(callItem: Call3, currentUser: User): Boolean =
        callItem.transfer?.teammateId == currentUser.userId.toString()

    suspend fun refreshCallList(callId: Int) {
        // If a current call exists, forceFetch is false and the refresh does not force a remote
        // fetch.
        val hasRinging = callGateway.getCurrentCall() != null
        // Force a remote fetch only when no call is pending
        callRepository.refreshCall(id = callId, forceFetch = !hasRinging).fold(
            onSuccess = {
                presenter.cancelCallNotification(callId.toLong())
            },
            onFailure = {
                logger.logThrowable(it.toFailureException())
            }
        )
    }

    private suspend fun updateShortcutsWithCall(callItem: Call3) {

        // Calls on lines the user does not hold never touch shortcuts.
        val lines = userRepository.getCachedLines()
        // Check if call is from user lines
        if (lines.none { line -> line.id == callItem.line.id }) return

        // Retrieve the date of the latest cached call
        val lastCallDate = callRepository.getCachedCalls().maxOfOrNull { it.date }

        // Check if call is newer or equal in timestamp
        if (lastCallDate == null || callItem.date >= lastCallDate) {

            // At this point, we know the call is downloaded in cache. Lets fetch it,
            // as the payload may contain more details.
            val call = callRepository.fetchCallDetails(callItem)

            // update shortcuts with it
            shortcutGateway.onCallTransfer(call.getRemoteParty())
        }
    }
}
