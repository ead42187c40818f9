/*
 * Keeps two empty MultiSelectionTopBarScope composable lambdas as shared single instances.
 */
package com.garrotia.design.compose.extended.player

import androidx.compose.runtime.Composable
import unnamed.MultiSelectionTopBarScope

object ComposableSingletonsPlayerKt {
  @JvmField
  internal val lambdaAt58: @Composable MultiSelectionTopBarScope.() ->
      Unit =
      { }

  @JvmField
  internal val lambdaAt147: @Composable MultiSelectionTopBarScope.() ->
      Unit =
      { }
}
