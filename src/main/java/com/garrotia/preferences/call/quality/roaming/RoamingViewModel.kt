/*
 * Loads the current roaming choice and the available roaming servers, turns them into view-state
 * options through the mapper, and publishes them on a state flow for the screen. Selecting a
 * server sends it to the change use case. A non-null result replaces the list, and a null result
 * sends the requested server's display name on a separate error flow. The list stays empty until
 * init is called and its lookup returns a result.
 */
package com.garrotia.preferences.call.quality.roaming

import com.garrotia.entity.Roaming
import androidx.lifecycle.ViewModel
import unnamed.GetRoamingUseCase
import unnamed.RoamingPlanMapper
import unnamed.RoamingSelectedUseCase
import unnamed.RoamingViewState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class RoamingViewModel(
    private val getRoamingUseCase: GetRoamingUseCase,
    private val changeUserRoamingUseCase: RoamingSelectedUseCase,
    private val mapper: RoamingPlanMapper
) : ViewModel() {

    /**
     * Starts empty. As a StateFlow, it gives new collectors the latest list and skips a list equal
     * to the one already held.
     */
    private val mutableServers = MutableStateFlow<List<RoamingViewState>>(emptyList())
    val servers: StateFlow<List<RoamingViewState>> = mutableServers

    /**
     * Emits once each time a roaming change returns no result, the same server again included; with
     * no replay, a collector that subscribes later does not see an earlier error.
     */
    private val mutableError = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val error: SharedFlow<String> = mutableError

    /**
     * Mapping runs on the calling coroutine. Only the emit is launched, and emitting to a
     * MutableStateFlow does not suspend.
     */
    private fun displayRoamingServers(current: Roaming, availableServers: List<Roaming>) {
        val list = mapper.buildOptions(
            current = current,
            availableRoaming = availableServers
        )
        viewModelScope.launch {
            mutableServers.emit(list)
        }
    }

    private fun displayRoamingUpdateError(roaming: Roaming) {
        val displayName = mapper.toDisplayName(roaming)
        viewModelScope.launch {
            mutableError.emit(displayName)
        }
    }

    /**
     * When the lookup returns null nothing is emitted, so servers keeps its previous list (empty
     * on first call).
     */
    fun init() {
        viewModelScope.launch {
            getRoamingUseCase.getRoamingServers()?.let { (roaming, servers) ->
                displayRoamingServers(roaming, servers)
            }
        }
    }

    /**
     * The error branch runs only when checkServer returns null, because the let block returns
     * Unit, which is never null.
     */
    fun onRoamingSelected(server: String) {
        viewModelScope.launch {
            // A null result means the change failed: report the requested server as an error
            changeUserRoamingUseCase.checkServer(server)?.let { (roaming, servers) ->
                displayRoamingServers(roaming, servers)
            } ?: displayRoamingUpdateError(Roaming.findByServer(server))
        }
    }
}
