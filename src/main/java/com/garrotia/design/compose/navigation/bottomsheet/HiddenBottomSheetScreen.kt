/*
 * Defines a single-instance placeholder screen whose only content is a 1 dp spacer, marked stable
 * so Compose can treat it as unchanging.
 */
package com.garrotia.design.compose.navigation.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.core.screen.Screen

@Stable
data object HiddenBottomSheetScreen : Screen {
    @Composable
    override fun Content() {
        Spacer(Modifier.size(1.dp))
    }
}
