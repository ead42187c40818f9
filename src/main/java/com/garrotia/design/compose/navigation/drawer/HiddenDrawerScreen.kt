package com.garrotia.design.compose.navigation.drawer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen

/**
 * A minimal placeholder [Screen] for the drawer that renders an invisible 1 dp spacer.
 */
internal data object HiddenDrawerScreen : Screen {

    /**
     * As a data object this is a single instance, so every use of the drawer placeholder compares
     * equal.
     */
    @Composable
    override fun Content() {
        Spacer(
            modifier = Modifier.size(1.dp),
        )
    }
}
