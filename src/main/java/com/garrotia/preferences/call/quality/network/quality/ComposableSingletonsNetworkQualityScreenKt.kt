package com.garrotia.preferences.call.quality.network.quality

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import unnamed.ResourceIds

/**
 * Each lambda is created once as a val of this object, so every caller shares one instance.
 */
object ComposableSingletonsNetworkQualityScreenKt {

    // Column holding a selected "highest" quality entry with a no-op click handler
    val lambda_1Column: @Composable () -> Unit = {
        Column(modifier = Modifier) {
            // stringResource is composable, so it can only run here, during composition, not at
            // object initialisation.
            NetworkQualityScreen.Quality({}, true, stringResource(ResourceIds.HighestQuality), "highest")
        }
    }
}
