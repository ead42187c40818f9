package com.garrotia.service.voice.notificationhandler.incoming

import com.garrotia.navigation.IRouter
import unnamed.CallRepository3
import javax.inject.Inject
import unnamed.AcceptIncomingCallUseCase
import unnamed.AppState
import unnamed.Call4
import unnamed.CallInvitation
import unnamed.CallLogger
import unnamed.DeclineIncomingCallUseCase
import unnamed.InvitationListener
import unnamed.Logger2
import unnamed.PermissionGateway
import unnamed.Provider3
import unnamed.LogTags
import unnamed.StatusFlags
import unnamed.UserRepository

/**
 * Implements both use cases. Decline hands the invitation to the call repository.
 */
internal class IncomingCallNotificationInteractor @Inject constructor(
    private val callGateway: CallRepository3,
    private val presenter: InvitationListener,
    private val userRepository: UserRepository,
    private val permissionGateway: PermissionGateway,
    private val monitorGateway: CallLogger,
    private val appStateGateway: Provider3<AppState>,
    private val screenGateway: StatusFlags,
    private val router: IRouter,
    private val logger: Logger2
) : AcceptIncomingCallUseCase, DeclineIncomingCallUseCase {

    override suspend fun acceptIncomingCall(callInvitation: CallInvitation, call: Call4) {
        // The presenter is told about the invitation first, and this happens even when there is no
        // current user. Only the logging below depends on the user.
        presenter.onCallInvitation(callInvitation, call)
        userRepository.getCurrentUser()?.let { user ->
            val permission = permissionGateway.getLineInfo()
            val route = router.getCurrentDestination()
            // The screen-on state is also reported as isForeground.
            val screenIsOn = appStateGateway.get().isScreenOn()
            // Locked only while the screen is off and the screen state is active or not on login
            val screenIsLocked = screenIsOn
                .not() && (screenGateway.isActive() || screenGateway.isShowingLogin().not())
            // Worked cases: with the screen on, screenIsLocked is always false. With the screen
            // off, not active and showing login, it is false. With the screen off and not showing
            // login, it is true.
            monitorGateway.logDisplayInCallView(
                call = call,
                user = user,
                permissions = permission,
                isForeground = screenIsOn,
                isScreenLocked = screenIsLocked,
                status = "Accept incoming call from notification",
                screen = route.orEmpty()
            )
            // The verbose log carries the call-data tag from LogTags, so that log handling can
            // recognise the entry by that tag.
            val sensitiveKey = LogTags.callData()
            logger.verbose(
                msg = "Accept incoming call from notification",
                tags = setOf(sensitiveKey)
            )
        }
    }

    override suspend fun declineIncomingCall(callInvitation: CallInvitation) {
        callGateway.declineIncomingCall(callInvitation)
    }
}
