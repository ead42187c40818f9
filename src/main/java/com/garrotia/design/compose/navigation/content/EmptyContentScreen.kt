/*
 * Placeholder screen with no visible content, drawn as a zero-size spacer; ContentNavigator starts
 * with it when given no screen.
 */
package com.garrotia.design.compose.navigation.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen

data object EmptyContentScreen : Screen {
    @Composable
    override fun Content() {
        Spacer(modifier = Modifier.size(0.dp))
    }
}
