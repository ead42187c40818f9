package com.garrotia.design.compose.navigation.sheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen

/**
 * A minimal placeholder [Screen] for the modal bottom sheet that renders an invisible 1 dp spacer.
 *
 * Mirrors [com.garrotia.design.compose.navigation.drawer.HiddenDrawerScreen] for the modal bottom
 * sheet use-case.
 */
internal data object HiddenSheetScreen : Screen {

    /**
     * The one spacer is the whole content, matching the drawer placeholder, so nothing interactive
     * is shown.
     */
    @Composable
    override fun Content() {
        Spacer(modifier = Modifier.size(1.dp))
    }
}
