/*
 * Lets only one sign-out run at a time: close starts a background job guarded by an atomic flag,
 * which is cleared when the job ends, whether it succeeds or fails. The state property returns
 * whatever strategy the repository yields on each read.
 */
package com.garrotia.core.android.session

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CoroutineDispatchers
import unnamed.Logger
import unnamed.Named
import unnamed.SessionController2
import unnamed.SessionHandle2
import unnamed.SignOutStrategy
import unnamed.SignOutStrategyRepository

internal class SignOutInteractor(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val sessionController: SessionController2,
    private val signOutStrategyRepository: SignOutStrategyRepository,
    private val logger: Logger
) : SessionHandle2 {
    private val signOutInProgress = AtomicBoolean(false)

    override val state: SignOutStrategy
        get() = signOutStrategyRepository.takeStrategy()

    override fun close(reason: Named) {
        // To prevent multiple actions trying to sign users out, we only allow one action at a time
        val signoutAlreadyProcessed = signOutInProgress.getAndSet(true)

        if (signoutAlreadyProcessed) {
            return
        }
        appScope.launch(context = dispatchers.io) {
            try {
                if (sessionController.isAuthenticated()) {
                    sessionController.signOut(reason)
                } else {
                    logger.warning(
                        msg = "Trying to signout with reason $reason when not logged",
                    )
                }
            } finally {
                // Clearing the flag in finally lets later sign-outs run even if signOut throws.
                signOutInProgress.set(false)
            }
        }
    }
}
