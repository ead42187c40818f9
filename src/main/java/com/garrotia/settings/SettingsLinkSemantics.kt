/*
 * A single shared no-op value for any parameter that needs a semantics lambda.
 */
package com.garrotia.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

// Sets no semantics properties.
internal object SettingsLinkSemantics : (SemanticsScope) -> Unit {
  override fun invoke(scope: SemanticsScope) = Unit
}
