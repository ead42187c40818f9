package com.garrotia.tokenexpiration.ui

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.navigation.LocalRootNavigator
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.ResourceIds
import unnamed.StringResolver

/**
 * Each lambda is held once in this object, so every composition reuses the same instance. The
 * first lambda throws when no root navigator is provided in the composition.
 */
object ComposableSingletonsTokenExpirationScreenKt {

  /**
   * Acts on the root navigator of the current composition.
   */
  val lambda: @Composable (Unit) -> Unit = {
    val navigator = LocalRootNavigator.currentOrThrow
    navigator.n()
  }

  /**
   * Content of the outlined button.
   */
  val lambda2: @Composable MultiSelectionTopBarScope.() -> Unit = {
    PlainText(StringResolver.resolve(ResourceIds.outlinedButtonLabel))
  }

  /**
   * Content of the filled button.
   */
  val lambda3: @Composable MultiSelectionTopBarScope.() -> Unit = {
    PlainText(StringResolver.resolve(ResourceIds.filledButtonLabel))
  }
}
