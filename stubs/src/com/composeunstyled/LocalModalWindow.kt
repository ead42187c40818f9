// Stand-in (stubs/) for Compose Unstyled's LocalModalWindow (com.composables core/composeunstyled for Android are
// not served by any registry): the window of the modal that the content is shown in.
package com.composeunstyled

import android.view.Window
import androidx.compose.runtime.staticCompositionLocalOf

val LocalModalWindow = staticCompositionLocalOf<Window> { error("LocalModalWindow is only provided inside a modal") }
