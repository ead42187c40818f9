/*
 * Places outbound calls to contacts, local contacts, teammates and raw numbers, deciding for each
 * request whether to dial at once or return a result asking the caller to choose a line or number.
 * Contact and number requests end up in callPhoneNumber, while teammate calls take their own dial
 * path. Both paths flag the call as initiating on the call gateway, hand it to the outbound router
 * with an extras map, then log it only when a current user exists. A failed read of active lines
 * gives NoLine for contact requests, but ends the call through the presenter for number updates.
 */
package com.garrotia.call.people

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.Line
import com.garrotia.entity.history.CallDirection
import com.garrotia.navigation.IRouter
import unnamed.Call3
import unnamed.CallIdNotifier
import unnamed.CallLogger
import unnamed.PlaceCallResult
import unnamed.CallRepository3
import unnamed.CallRepository5
import unnamed.Contact
import unnamed.LocalContact
import unnamed.Logger2
import unnamed.PermissionGateway
import unnamed.PhoneCallController
import unnamed.PhoneNumberUpdater
import unnamed.PhoneNumberUpdater2
import unnamed.PhoneNumberUtils
import unnamed.PlaceOutboundCallToContactUseCase
import unnamed.PlaceOutboundCallToLocalContactUseCase
import unnamed.PlaceOutboundCallToTeammateUseCase
import unnamed.ApiResult
import unnamed.TeammateCallGateway
import unnamed.TeammateDataSource
import unnamed.UserRepository
import unnamed.defaultLogTag
import unnamed.getOrNull
import unnamed.toFailureException

class CallPeopleInteractor(
    private val userRepository: UserRepository,
    private val presenter: PhoneCallController,
    private val callGateway: CallRepository3,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val callRepository: CallRepository5,
    private val outboundCallRouter: TeammateCallGateway,
    private val monitorGateway: CallLogger,
    private val permissionGateway: PermissionGateway,
    private val router: IRouter,
    private val logger: Logger2
) : PhoneNumberUpdater2,
    PhoneNumberUpdater,
    CallIdNotifier,
    PlaceOutboundCallToTeammateUseCase,
    PlaceOutboundCallToContactUseCase,
    PlaceOutboundCallToLocalContactUseCase {

    override suspend fun placeOutboundCallToContact(contact: Contact): PlaceCallResult? {
        // A null result means the call was dialed directly; e.g. one active line and no secondary
        // numbers dials the primary number, while two lines return a selection keyed by
        // phoneNumberAsId.
        val lines = userRepository.getActiveUserLines().getOrNull() ?: return PlaceCallResult.NoLine
        return if (lines.size == 1 && contact.secondaryPhoneNumbers.isEmpty()) {
            callPhoneNumber(contact.phoneNumber)
            null
        } else {
            PlaceCallResult.NeedsSelection.PhoneNumberSelection(contact.phoneNumberAsId)
        }
    }

    override suspend fun addPhoneNumberToLine(phoneNumber: String, line: Line) {
        // The line is saved before dialing, so the save happens even if the number later fails
        // E.164 formatting and goes to the presenter instead.
        userRepository.saveLine(line)
        callPhoneNumber(phoneNumber)
    }

    suspend fun callPhoneNumber(phoneNumber: String) {
        // The formatted value is used only as a check: on success the unformatted phoneNumber is
        // what gets dialed and put in the extras.
        when (phoneNumberGateway.formatToE164(phoneNumber.ensurePlusPrefix())) {
            is ApiResult.Success -> {
                callGateway.initiatingExternalOutboundCall()
                outboundCallRouter.dialPhoneNumber(
                    phoneNumber,
                    mapOf("EXTRA_OUTBOUND_PHONE_NUMBER" to phoneNumber)
                )
                // With no current user the call is still dialed; only the monitor event and
                // verbose log are skipped.
                userRepository.getCurrentUser()?.let { user ->
                    monitorGateway.logDisplayInCallView(
                        null,
                        user,
                        permissionGateway.getLineInfo(),
                        status = "Outbound call to external",
                        screen = router.getDestination()
                    )
                    logger.verbose(
                        "Outbound call to external",
                        tags = setOf(defaultLogTag())
                    )
                }
            }
            is ApiResult.Failure -> {
                presenter.dialNumber(phoneNumber)
            }
        }
    }

    override suspend fun fetchTeammate(teammateId: String) {
        // Mirrors the external path in callPhoneNumber, but flags an internal call and passes the
        // teammate id under its own extras key.
        callGateway.initiatingInternalOutboundCall()
        outboundCallRouter.callTeammate(teammateId, mapOf("EXTRA_OUTBOUND_TEAMMATE_ID" to teammateId))
        userRepository.getCurrentUser()?.let { user ->
            monitorGateway.logDisplayInCallView(
                null,
                user,
                permissionGateway.getLineInfo(),
                status = "Outbound call to teammate",
                screen = router.getDestination()
            )
            logger.verbose(
                "Outbound call to teammate",
                tags = setOf(defaultLogTag())
            )
        }
    }

    override suspend fun updatePhoneNumber(phoneNumber: String) {
        chooseLineOrCallIfNotAmbiguous(phoneNumber)
    }

    /**
     * Success and failure are checked by two separate ifs, so a result that is neither does
     * nothing.
     */
    suspend fun chooseLineOrCallIfNotAmbiguous(phoneNumber: String) {
        val result = userRepository.getActiveUserLines()
        if (result is ApiResult.Success) {
            val lines = result.value
            // Example: one line dials, zero lines end the call, three lines pass the number to
            // transferCall for a choice.
            when {
                lines.size == 1 -> callPhoneNumber(phoneNumber)
                lines.isEmpty() -> presenter.endCall()
                else -> presenter.transferCall(phoneNumber)
            }
        }
        if (result is ApiResult.Failure) {
            logger.warning("Unable to find active line for user", result.toFailureException())
            presenter.endCall()
        }
    }

    override suspend fun placeOutboundCallToLocalContact(contact: LocalContact): PlaceCallResult? {
        // Lines are read first, so a user with no readable lines gets NoLine even when the contact
        // has no numbers.
        val lines = userRepository.getActiveUserLines().getOrNull() ?: return PlaceCallResult.NoLine
        // Example: one number and one line dials it; zero numbers gives NoPhoneNumber; two numbers
        // or two lines give a selection by contact id.
        return if (contact.phoneNumbers.size == 1 && lines.size == 1) {
            callPhoneNumber(contact.phoneNumbers.first())
            null
        } else {
            if (contact.phoneNumbers.isEmpty()) {
                PlaceCallResult.NoPhoneNumber
            } else {
                PlaceCallResult.NeedsSelection.LocalContactSelection(contact.id)
            }
        }
    }

    override suspend fun reportCallId(callId: Long) {
        when (val result = callRepository.getCall(callId)) {
            is ApiResult.Success -> {
                val call = result.value
                val number = remoteNumber(call)
                // A cached line for the call's own line id skips the ambiguity check and dials on
                // that line; otherwise the line count decides.
                userRepository.getCachedLine(call.line.id.value).let { line ->
                    if (line != null) {
                        addPhoneNumberToLine(number, line)
                    } else {
                        chooseLineOrCallIfNotAmbiguous(number)
                    }
                }
            }
            is ApiResult.Failure -> {
                // Only logged; nothing is dialed or ended when the call lookup fails.
                logger.logThrowable(result.toFailureException())
            }
        }
    }

    // Number of the other party: the caller for inbound calls, the callee otherwise.
    fun remoteNumber(call: Call3): String =
        if (call.direction == CallDirection.INBOUND) {
            // Uses the party's fallbackNumber when phoneNumber is null.
            call.caller.phoneNumber ?: call.caller.fallbackNumber
        } else {
            call.callee.phoneNumber ?: call.callee.fallbackNumber
        }
}
