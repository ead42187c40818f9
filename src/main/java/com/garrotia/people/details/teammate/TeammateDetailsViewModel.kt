/*
 * A view model for a teammate detail screen. It holds the mapped teammate in a StateFlow and sends
 * one-shot email-failure and call-error events through SharedFlows. onViewReady loads the teammate
 * and the value of count(), and maps them into that state. refreshTeammatesAvailabilities later
 * patches the availability fields of that state. The router registration made in init is undone in
 * onCleared.
 */
package com.garrotia.people.details.teammate

import com.garrotia.entity.contact.Availability
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import unnamed.AvailabilityViewStateMapper
import unnamed.AvailabilityObserver
import unnamed.CallStatusChecker
import androidx.lifecycle.ViewModel
import unnamed.EmailDestination
import unnamed.ResourceIds2
import unnamed.TeammateDetailsUseCase
import unnamed.Teammate
import unnamed.TeammateDataSource
import unnamed.TeammateDetailsViewState
import unnamed.TeammateDetailsMapper

class TeammateDetailsViewModel(
    private val mapper: TeammateDetailsMapper,
    private val teammateDetailsUseCase: TeammateDetailsUseCase,
    private val availabilityViewStateMapper: AvailabilityViewStateMapper,
    private val router: IRouter,
    private val userAlreadyInCallUseCase: CallStatusChecker,
    private val placeOutboundCallToTeammateUseCase:TeammateDataSource,

    ) : ViewModel(), AvailabilityObserver {

    private val mutableTeammate: MutableStateFlow<TeammateDetailsViewState?> = MutableStateFlow(null)
    val teammate: StateFlow<TeammateDetailsViewState?> = mutableTeammate

    /**
     * One extra buffer slot with DROP_OLDEST means emit never suspends. With no subscriber and no
     * replay, the event is simply lost.
     */
    private val mutableEmailFailed = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val emailFailed: SharedFlow<Boolean> = mutableEmailFailed

    private val mutableInternalCallError = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val internalCallError: SharedFlow<Int> = mutableInternalCallError

    init {
        // Registers this instance with the router as a delegate; onCleared removes it again when
        // the view model is cleared.
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    fun displayOpenEmailFailed() = viewModelScope.launch {
        mutableEmailFailed.emit(true)
    }

    fun displayTeammate(teammate: Teammate, currentUserId: Int) = viewModelScope.launch {
        mutableTeammate.emit(mapper.mapTeammate(teammate, currentUserId))
    }

    fun navigateBack() {
        router.popBackStack()
    }

    fun onEmailClicked(email: String, title: String) = viewModelScope.launch {
        // The trailing lambda, if the router invokes it, emits true on emailFailed.
        router.openExternalApp(EmailDestination(email, title)) {
            displayOpenEmailFailed()
        }
    }

    fun onInternalCallClicked(teammateId: String) = viewModelScope.launch {
        // When a call is already active, the error resource id is emitted and nothing is cleared
        // or fetched.
        val isAlreadyCalling = userAlreadyInCallUseCase.isUserAlreadyInCall()
        if (isAlreadyCalling) {
            mutableInternalCallError.emit(ResourceIds2.userAlreadyInCallError)
            return@launch
        }
        teammateDetailsUseCase.clearAll()
        placeOutboundCallToTeammateUseCase.fetchTeammate(teammateId)
    }

    fun onViewReady(teammateId: String) = viewModelScope.launch {
        // Nothing is shown if either getById or count() returns null. displayTeammate then starts
        // its own coroutine to emit the state.
        teammateDetailsUseCase.getById(teammateId)?.let { teammate ->
            teammateDetailsUseCase.count()?.let { currentUserId ->
                displayTeammate(teammate, currentUserId)
            }
        }
    }

    override fun refreshTeammatesAvailabilities(availabilities: Map<String, Availability>) {
        viewModelScope.launch {
            // update applies the change atomically. A null state stays null, because copy is
            // skipped and the result is null.
            mutableTeammate.update { viewState ->
                val teammateId = viewState?.teammateId
                // Only the displayed teammate's availability is refreshed
                if (availabilities.containsKey(teammateId)) {
                    // The id is compared as a string. For example, teammateId "7" with count() 7
                    // hides the internal call even when the teammate is AVAILABLE, while "12" with
                    // AVAILABLE shows it.
                    val currentUserId = teammateDetailsUseCase.count()?.toString()
                    viewState?.copy(
                        isAvailable = availabilityViewStateMapper.toBoolean(availabilities[teammateId] ?: Availability.UNKNOWN),
                        internalCallVisibility = (teammateId != currentUserId) && availabilities[teammateId] == Availability.AVAILABLE,
                    )
                } else {
                    viewState
                }
            }
        }
    }

}
