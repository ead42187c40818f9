/*
 * Holds two reusable composable lambdas. The first wraps any content in a Box that is padded by
 * the safe-drawing window insets. The second runs with a ComposeView receiver, obtains the in-call
 * screen from the Voyager screen registry and renders it.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.navigation.routing.Routes
import cafe.adriel.voyager.core.registry.ScreenRegistry

object ComposableSingletonsInCallFragment {
    /**
     * Padding by WindowInsets.safeDrawing keeps the content clear of system bars, display cutouts
     * and the on-screen keyboard.
     */
    val `contentWrapperContent-4`: @Composable (content: @Composable () -> Unit) -> Unit = { content ->
          Box(
            modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing),
            contentAlignment = Alignment.TopStart) {
            content.invoke()
          }
        }

    val `alertHostContent-5`: @Composable ComposeView.() -> Unit = {
          val inCallViewController: Screen =
            remember(Routes.InCall) {
              // remember is keyed on Routes.InCall, so the screen is created once when this enters
              // composition and is reused on recomposition. It is rebuilt only if the key changes
              // or the composable leaves and re-enters composition.
              ScreenRegistry.createViewController(
                route = Routes.InCall)
            }
          inCallViewController.Content()
        }
}
