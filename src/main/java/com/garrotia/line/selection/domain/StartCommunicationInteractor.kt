package com.garrotia.line.selection.domain

import unnamed.CallLogger
import unnamed.CallRepository3
import unnamed.Logger2
import unnamed.NumberInfoRepository
import unnamed.PermissionGateway
import unnamed.TelecomCallHandler
import unnamed.UserRepository
import unnamed.defaultLogTag
import unnamed.tagsOf
import unnamed.withPlusPrefix

class StartCommunicationInteractor(
    private val userRepository: UserRepository,
    private val callGateway: CallRepository3,
    private val permissionGateway: PermissionGateway,
    private val monitorGateway: CallLogger,
    private val telecomGateway: TelecomCallHandler,
    private val logger: Logger2,
) : NumberInfoRepository {
    /**
     * The line is selected before the call is prepared and dialed. Any failure is logged, then
     * rethrown so callers still see it.
     */
    override suspend fun fetchNumberInfo(lineId: Int, phoneNumber: String) {
        try {
            userRepository.selectLine(lineId)
            callGateway.prepareOutgoingCall()
            telecomGateway.dialPhoneNumber(phoneNumber.withPlusPrefix)
        } catch (exception: Exception) {
            logger.error("Unable to start call", exception)
            throw exception
        }
    }

    override suspend fun fetchNumberInfoForScreen(lineId: Int, phoneNumber: String, screen: String) {
        // With no current user, nothing is logged at all.
        val user = userRepository.getCurrentUser() ?: return
        val lineInfo = permissionGateway.currentPermissions()

        // No call id is passed here. The same message goes to the monitor and the verbose log.
        monitorGateway.logDisplayInCallView(
            callId = null,
            user = user,
            lineInfo = lineInfo,
            callMessage = "Outbound call to external",
            startScreen = screen,
        )
        logger.verbose("Outbound call to external", tags = tagsOf(defaultLogTag()))
    }
}
