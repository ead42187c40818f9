/*
 * Wraps a painter in a top-bar slot lambda that draws it as an icon tagged "icon" for UI tests.
 */
package com.garrotia.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import unnamed.IconComposable
import unnamed.MultiSelectionTopBarScope

internal fun settingsLinkIcon(icon: Painter): @Composable MultiSelectionTopBarScope.() -> Unit = {
  IconComposable(
      modifier = Modifier.testTag("icon"),
      painter = icon)
}
