/*
 * Turns incoming push callbacks into background work: each handler starts a coroutine in appScope
 * on the IO dispatcher and passes its arguments on to one call on dispatchPushEventUseCase.
 * startEventDebouncer does the same for startEventCollectorUseCase.awaitSignal. The class keeps no
 * mutable state of its own. Calls made one after another become separate coroutines, so their
 * order of completion is not fixed.
 */
package com.garrotia.push

import com.garrotia.entity.Line
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AvailabilityItem
import unnamed.Call
import unnamed.Call3
import unnamed.Contact
import unnamed.CoroutineDispatchers
import unnamed.Integration
import unnamed.RemoteSyncRepository
import unnamed.SignOutStrategy
import unnamed.Teammate
import unnamed.UnitSuspendProvider
import unnamed.User
import unnamed.UserAvailability
import unnamed.UserStateSynchronizer
import unnamed.WrapUpTime

/**
 * Every dependency comes in through the constructor, so the same instance can be called from any
 * thread without its own locking.
 */
class PushController(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val dispatchPushEventUseCase: UserStateSynchronizer,
    private val startEventCollectorUseCase: UnitSuspendProvider
) : RemoteSyncRepository {

    /**
     * The returned Job lets a caller join or cancel this one update. A failure inside launch goes
     * to appScope's exception handling, not to the caller.
     */
    override fun onCallMetadataReceived(callMetadata: Call): Job {
        return appScope.launch(dispatchers.io) {
           dispatchPushEventUseCase.logCall(callMetadata)
        }
    }

    override fun onUserReceived(
        user: User,
        timezone: String,
        wrapUpTime: WrapUpTime
    ): Job {
        return appScope.launch(dispatchers.io) {
            dispatchPushEventUseCase.updateUserSettings(user, timezone, wrapUpTime)
        }
    }

    override fun onAvailabilityReceived(availability: AvailabilityItem): Job {
        return appScope.launch(dispatchers.io) {
            dispatchPushEventUseCase.updateAvailability(availability)
        }
    }

    override fun onUpdatedTeammateReceived(teammate: Teammate, isDeleted: Boolean): Job {
        return appScope.launch(dispatchers.io) {
            dispatchPushEventUseCase.updateTeammate(teammate, isDeleted)
        }
    }

    /**
     * An add followed quickly by onUpdatedNumberReceived for the same line may finish in either
     * order.
     */
    override fun onAddedNumberReceived(line: Line): Job {
        return appScope.launch(dispatchers.io) {
            dispatchPushEventUseCase.addLine(line)
        }
    }

    /**
     * The Job is dropped here, so the caller can neither wait for sign-out to finish nor cancel
     * it.
     */
    override fun onSignOutUser(signOutStrategy: SignOutStrategy) {
        appScope
            .launch(dispatchers.io) {
                dispatchPushEventUseCase.signOut(signOutStrategy)
            }
    }

    /**
     * The Job stays active while awaitSignal suspends, and cancelling it ends that wait.
     */
    override fun startEventDebouncer(): Job {
        return appScope
            .launch(dispatchers.io) {
                startEventCollectorUseCase.awaitSignal()
            }
    }

    override fun onUpdatedNumberReceived(line: Line): Job {
        return appScope
            .launch(dispatchers.io) {
                dispatchPushEventUseCase.saveLine(line)
            }
    }

    override fun onUserAvailabilityUpdated(userAvailability: UserAvailability): Job {
       return appScope.launch(dispatchers.io) {
           dispatchPushEventUseCase.updateUserAvailability(userAvailability)
       }
    }

    override fun onIntegrationReceived(integration: Integration): Job {
        return appScope.launch(dispatchers.io) {
            dispatchPushEventUseCase.connectIntegration(integration)
        }
    }

    override fun onRemovedNumberReceived(lineId: Int): Job {
        return appScope.launch(dispatchers.io) {
            dispatchPushEventUseCase.deleteLine(lineId)
        }
    }

    override fun onContactUpdateReceived(
        updatedContacts: List<Contact>,
        deletedContacts: List<String>
    ): Job {
        return appScope.launch(dispatchers.io) {
            dispatchPushEventUseCase.updateContacts(updatedContacts, deletedContacts)
        }
    }

    override fun onMessageReceived(eventName: String, channel: String, payload: String): Job {
        return appScope.launch(dispatchers.io) {
            dispatchPushEventUseCase.sendEvent(eventName, channel, payload)
        }
    }

    /**
     * Nothing is launched here: storeCall runs in the caller's coroutine and context, and any
     * exception reaches the caller directly.
     */
    override suspend fun handleCallItem(callItem: Call3) {
        dispatchPushEventUseCase.storeCall(callItem)
    }
}
