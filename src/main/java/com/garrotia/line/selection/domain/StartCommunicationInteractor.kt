/*
 * Starts an outbound call to an external number on a chosen line and records that call for
 * monitoring. The first method selects the line, marks an external outbound call as starting, then
 * dials the number in plus-prefixed form, in that order. The second method logs an info event with
 * the line info and the calling screen, then writes a verbose log.
 */
package com.garrotia.line.selection.domain

import com.garrotia.entity.analytics.LogType
import unnamed.CallLogger
import unnamed.CallRepository3
import unnamed.Logger2
import unnamed.NumberInfoRepository
import unnamed.PermissionGateway
import unnamed.TelecomCallHandler
import unnamed.UserRepository
import unnamed.E164PhoneNumber
import unnamed.defaultLogTag
import unnamed.logTagsOf

internal class StartCommunicationInteractor(
    private val userRepository: UserRepository,
    private val callGateway: CallRepository3,
    private val permissionGateway: PermissionGateway,
    private val monitorGateway: CallLogger,
    private val telecomGateway: TelecomCallHandler,
    private val logger: Logger2,
) : NumberInfoRepository {
    override suspend fun fetchNumberInfo(lineId: Int, phoneNumber: String) {
        // If any step throws, the later steps are skipped, and the error is logged and rethrown so
        // the caller still sees it.
        try {
            userRepository.selectLine(lineId)
            callGateway.initiatingExternalOutboundCall()
            telecomGateway.dialPhoneNumber(E164PhoneNumber.withPlusPrefix(phoneNumber))
        } catch (exception: Exception) {
            logger.error("Unable to start call", exception)
            throw exception
        }
    }

    override suspend fun fetchNumberInfoForScreen(lineId: Int, phoneNumber: String, screen: String) {
        // With no current user, no event is recorded and the method returns quietly.
        val user = userRepository.getCurrentUser() ?: return
        val lineInfo = permissionGateway.getLineInfo()

        // The line info and screen name become event properties.
        monitorGateway.logTypedEvent(
            user = user,
            type = LogType.INFO,
            event = "INCALL DISPLAY | Outbound call to external",
            properties = mapOf("permissions" to lineInfo, "location" to screen),
        )
        logger.verbose("Outbound call to external", tags = logTagsOf(defaultLogTag()))
    }
}
