/*
 * Wraps the home view model as a composable lambda that draws the screen's bottom bar. At each
 * composition it reads the latest banner state and passes it to the screen's BottomNavigationBar,
 * along with the section view model and three click handlers.
 */
package com.garrotia.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrotia.home.HomeViewModel
import unnamed.SectionViewModel

// Bottom navigation bar of the home screen, fed by the view model's state and callbacks.
internal class BottomNavigationBarContent(
    private val viewModel: HomeViewModel,
    private val screen: HomeScreen,
    private val trackingViewModel: SectionViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Collection follows the lifecycle, so the bar keeps the last banner value it saw while
        // the screen is stopped.
        val bannerState by viewModel.bannerStateFlow.collectAsStateWithLifecycle()
        // The handlers are remembered per view model, so recompositions pass the same lambdas
        // instead of new ones.
        screen.BottomNavigationBar(
            bannerState = bannerState,
            trackingViewModel = trackingViewModel,
            navigateToCallHistory = remember(viewModel) { { item, index -> viewModel.onCallHistoryClicked(item, index) } },
            navigateToConnect = remember(viewModel) { viewModel::onConnectClicked },
            onPlusClicked = remember(viewModel) { viewModel::onPlusClicked },
        )
    }
}
