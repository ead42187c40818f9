/*
 * Composition local for a ViewModelStoreOwner; reading it with no enclosing provider throws
 * IllegalStateException, though a provider may still supply null.
 */
package com.garrotia.shared

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

internal val LocalHomeViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> = compositionLocalOf {
  throw IllegalStateException("ViewModelStoreOwner is not provided")
}
