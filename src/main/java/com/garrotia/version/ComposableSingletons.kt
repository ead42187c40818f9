/*
 * Holds two fixed composable label lambdas for the version screen's buttons. Each resolves a
 * resource id and draws it with the theme's button typography. Because they are object properties,
 * each lambda is created once and reused wherever it is referenced.
 */
package com.garrotia.version

import androidx.compose.runtime.Composable
import unnamed.MultiSelectionTopBarScope
import com.garrotia.design.compose.core.resolve
import unnamed.ResourceIds2
import unnamed.TractorTheme
import com.garrotia.design.compose.atom.PlainText

internal object ComposableSingletons {
  object VersionScreenKt {
    val outlinedButtonLambda: @Composable (MultiSelectionTopBarScope.() -> Unit) = {
      PlainText(
        text = resolve(ResourceIds2.versionOutlinedButtonLabel),
        style = TractorTheme.typography.button
      )
    }
    /**
     * Same shape as the outlined label; only the resource id differs.
     */
    val filledButtonLambda: @Composable (MultiSelectionTopBarScope.() -> Unit) = {
      PlainText(
        text = resolve(ResourceIds2.versionFilledButtonLabel),
        style = TractorTheme.typography.button
      )
    }
  }
}
