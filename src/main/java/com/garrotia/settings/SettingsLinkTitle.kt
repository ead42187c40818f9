/*
 * Builds a column-scope slot lambda that shows the title as plain text in the theme's text style,
 * tagged "title" for tests.
 */
package com.garrotia.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.ColumnLayoutScope
import unnamed.PlainText
import unnamed.TractorTheme

internal fun settingsLinkTitle(title: String): @Composable ColumnLayoutScope.() -> Unit = {
  PlainText(
      modifier = Modifier.testTag("title"),
      text = title,
      style = TractorTheme.typography.textStyle)
}
