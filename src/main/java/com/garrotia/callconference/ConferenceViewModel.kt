/*
 * Connects conference call state to the participant screen. Presenter and router callbacks bring
 * in participant lists and message keys; participant lists are merged and posted to LiveData, and
 * message keys are posted as events. Hold and hang-up clicks and refresh requests are passed to
 * the controller in coroutines. The view model registers with the presenter and the router on
 * creation and unregisters from both in onCleared.
 */
package com.garrotia.callconference

import com.garrotia.core.android.livedata.SingleLiveEvent
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.Call4
import unnamed.CallListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.ConferenceController
import unnamed.ConferenceListener
import unnamed.ConferencePresenter
import unnamed.DispatcherProvider
import unnamed.ParticipantViewState2

internal class ConferenceViewModel(
    private val dispatchers: DispatcherProvider,
    private val controller: ConferenceController,
    private val presenter: ConferencePresenter,
    private val router: IRouter,
) : ViewModel(), ConferenceListener, CallListener {

    private val participantsLiveData = MutableLiveData<List<ParticipantViewState2>>()

    val participants: MutableLiveData<List<ParticipantViewState2>>
        get() = participantsLiveData

    /**
     * Emits a message key that the UI shows once, so it is not shown again on a configuration
     * change.
     */
    val messageEvent = SingleLiveEvent<Int>()

    init {
        // Registration happens in init, so callbacks can arrive as soon as the object exists;
        // onCleared undoes both registrations.
        presenter.attach(this)
        router.addDelegate(this)
    }

    override fun onParticipantsChanged(
        participantList: List<ParticipantViewState2>
    ) {
        // With no current value the list is posted as is; otherwise it is merged so that unchanged
        // rows keep their existing objects. postValue lets this callback run off the main thread.
        participantsLiveData.value?.let {
            val mergeList = mergeParticipants(it, participantList)
            participantsLiveData.postValue(mergeList)
        } ?: run {
            participantsLiveData.postValue(participantList)
        }
    }

    override fun onMessage(
        messageKey: Int
    ) {
        messageEvent.postValue(messageKey)
    }

    fun onViewReady() =
        viewModelScope.launch(dispatchers.io) {
            // Runs observe on the IO dispatcher, which keeps it off the main thread.
            controller.observe()
        }

    /**
     * The result follows the order of newParticipants, and ids missing from it are dropped. For
     * example, with old [a, b] and new [b, c], the result is [b (old object if state and hold
     * status match), c].
     */
    private fun mergeParticipants(
        currentLiveDataList: List<ParticipantViewState2>,
        newParticipants: List<ParticipantViewState2>,
    ): List<ParticipantViewState2> {
        val mergeParticipantList = mutableListOf<ParticipantViewState2>()
        newParticipants.forEach { newParticipant ->
            val oldParticipant = currentLiveDataList.firstOrNull {
                it.id == newParticipant.id
            }

            if (oldParticipant == null) {
                // New participants added into list.
                mergeParticipantList.add(newParticipant)
            } else {
                // Find participants that has been updated.
                currentLiveDataList.forEach { participant ->
                    if (
                        newParticipant.id == participant.id &&
                        newParticipant.state == participant.state &&
                        newParticipant.holdStatus == participant.holdStatus
                    ) {
                        // Add same object to list.
                        mergeParticipantList.add(participant)
                    }

                    // Changed rows take the new object, but an already ANSWERED participant keeps
                    // its old startTime. For example, old ANSWERED with startTime 100 and new HELD
                    // with startTime 500 gives the new row with startTime 100, so the call timer
                    // does not restart.
                    if (
                        newParticipant.id == participant.id &&
                        (newParticipant.state != participant.state || newParticipant.holdStatus != participant.holdStatus)
                    ) {
                        // Container item has been updated.
                        val newParticipantWithStopwatch = if (participant.state == ParticipantCallState.ANSWERED) {
                            newParticipant.copy(startTime = participant.startTime)
                        } else {
                            newParticipant
                        }
                        mergeParticipantList.add(newParticipantWithStopwatch)
                    }
                }
            }
        }

        return mergeParticipantList
    }

    fun onHoldClicked(participantId: String) {
        // Launched in viewModelScope, so the request is cancelled if the view model is cleared.
        viewModelScope.launch {
            controller.hold(participantId)
        }
    }

    fun onHangUpClicked(participantId: String) {
        viewModelScope.launch {
            controller.hangUp(participantId)
        }
    }

    override fun onCallParticipantsUpdated(call: Call4) {
        // Triggers the same refresh as onViewReady whenever the call's participant set changes.
        viewModelScope.launch(dispatchers.io) {
            controller.observe()
        }
    }

    override fun onCleared() {
        presenter.detach()
        router.removeDelegate(this)
    }
}
