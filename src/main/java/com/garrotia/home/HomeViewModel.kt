package com.garrotia.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.NetworkState

/**
 * The home shell: the network banner's state, and the screens home stacks on top of itself
 * (the version gate).
 */
class HomeViewModel(
    private val homeMapper: HomeMapper,
    private val homeInteractor: HomeInteractor,
) : ViewModel() {

    private val networkState = MutableStateFlow<NetworkState>(NetworkState.Online)

    private val navigationChannel = Channel<Routes>(Channel.BUFFERED)

    /**
     * Each route is delivered once, to one collector.
     */
    val navigationRoutes: Flow<Routes> = navigationChannel.receiveAsFlow()

    fun getNetworkStateFlow(): StateFlow<NetworkState> = networkState

    fun start() {
        refreshNetworkState()
        viewModelScope.launch {
            val version = homeInteractor.checkVersion() ?: return@launch
            homeMapper.mapVersionRoute(version, homeInteractor.appVersion(), homeInteractor.osVersion())
                ?.let { navigationChannel.send(it) }
        }
    }

    /**
     * Pushes every route home asks for onto the given navigator, until the caller's scope ends.
     */
    suspend fun handleNavigation(navigator: Navigator) {
        navigationRoutes.collect { route -> navigator.push(ScreenRegistry.get(route)) }
    }

    fun onNetworkBannerClicked() = refreshNetworkState()

    private fun refreshNetworkState() {
        networkState.value = homeMapper.mapNetworkState(homeInteractor.isNetworkAvailable())
    }
}
