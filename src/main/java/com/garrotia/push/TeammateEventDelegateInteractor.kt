/*
 * Applies availability and teammate push events to the local repositories and relays them to the
 * CallNotifier. When an availability event concerns the current user, the item is notified and
 * saved first. The delegated AvailabilityTimer then starts for AFTER_CALL_WORK or stops for any
 * other state. Each tick sends the timer values to the notifier and saves a copy of the item with
 * the remaining wrap-up time. Every non-null event received while a current user exists ends with
 * a one-entry availability map. That map is written to the contacts and sent to the notifier.
 */
package com.garrotia.push

import com.garrotia.entity.contact.Availability

import unnamed.AvailabilityItem
import com.garrotia.repository.AvailabilityRepository
import unnamed.AvailabilityTimer
import unnamed.AvailabilityUpdater
import unnamed.CallNotifier
import unnamed.ContactRepository
import unnamed.Teammate
import unnamed.UserRepository

class TeammateEventDelegateInteractor(
    private val presenter: CallNotifier,
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val userAvailabilityDelegate: AvailabilityTimer,
    private val availabilityRepository: AvailabilityRepository,
) : AvailabilityUpdater, AvailabilityTimer by userAvailabilityDelegate {

    override suspend fun dispatchAvailabilityEvent(availabilityItem: AvailabilityItem?) {
        if (availabilityItem == null) return
        // Without a current user the event is dropped entirely, including the contact update
        // below.
        val currentUser = userRepository.getCurrentUser() ?: return
        if (currentUser.userId == availabilityItem.id) {
            presenter.onAvailabilityUpdated(availabilityItem)
            availabilityRepository.saveAvailability(availabilityItem)
            // Delegate wrapping time to current user delegate
            when (availabilityItem.availability) {
                Availability.AFTER_CALL_WORK -> {
                    // start and stop resolve to userAvailabilityDelegate through the "by"
                    // delegation. Example: with callDuration 60 and elapsedTime 15, each tick
                    // saves remainingWrapUpTime 45.
                    start(
                        availabilityItem = availabilityItem,
                        onTick = { elapsedTime, callDuration, isOutbound, isOnHold ->
                            val remainingWrapUpTime = callDuration - elapsedTime
                            presenter.updateCallTimer(elapsedTime, callDuration, isOutbound, isOnHold)

                            val updatedItem = availabilityItem.copy(remainingWrapUpTime = remainingWrapUpTime)
                            availabilityRepository.saveAvailability(updatedItem)
                        }
                    )
                }
                else -> stop()
            }
        }
        // Keyed by the id as a string, so each event touches only that one contact's availability.
        val availabilities = mapOf(availabilityItem.id.toString() to availabilityItem.availability)
        contactRepository.updateAvailabilities(availabilities)
        presenter.onAvailabilitiesChanged(availabilities)
    }

    override suspend fun updateTeammateDeleted(teammate: Teammate?, isDeleted: Boolean) {
        if (teammate == null) return

        // When isDeleted is true the teammate goes to saveTeammate, and when false to
        // updateTeammate. Either way the notifier then receives the teammate and the flag.
        if (isDeleted) {
            contactRepository.saveTeammate(teammate)
        } else {
            contactRepository.updateTeammate(teammate)
        }

        presenter.onTeammateChanged(teammate, isDeleted)
    }
}
