/*
 * Holds constant composable lambdas that capture no state, so the same instances serve every
 * composition: two list item titles drawn in a ColumnScope, and for each of two actions a loader
 * and a text label drawn in an AnimatedVisibilityScope, so they appear and disappear with an
 * enclosing animated visibility. All text comes from string resources, mostly in the theme's body
 * style.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.circularLoader
import androidx.compose.animation.AnimatedVisibilityScope
import unnamed.LoaderStyle
import unnamed.StringRes
import unnamed.ThemeProvider
import androidx.compose.ui.res.stringResource

internal object `ComposableSingletons$EditTimeSlotScreenKt` {
  val firstItemTitle: @Composable ColumnScope.() -> Unit = {
    Text(
      text = stringResource(StringRes.firstListItemTitle),
      style = ThemeProvider.typography.body,
    )
  }

  val secondItemTitle: @Composable ColumnScope.() -> Unit = {
    Text(
      text = stringResource(StringRes.secondListItemTitle),
      style = ThemeProvider.typography.body,
    )
  }

  /**
   * Both loaders carry the same "loader" test tag, so a tag lookup matches two nodes if both
   * actions load at once; size 18dp with a 1dp stroke.
   */
  val firstActionLoader: @Composable AnimatedVisibilityScope.() -> Unit = {
    circularLoader(
      modifier = Modifier.testTag("loader").size(18.dp),
      loaderStyle = LoaderStyle(strokeWidth = 1.dp),
    )
  }

  /**
   * Unlike the other texts, this one sets no style and takes the Text default.
   */
  val firstActionText: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
      text = stringResource(StringRes.firstActionLabel),
    )
  }

  val secondActionLoader: @Composable AnimatedVisibilityScope.() -> Unit = {
    circularLoader(
      modifier = Modifier.testTag("loader").size(18.dp),
      loaderStyle = LoaderStyle(strokeWidth = 1.dp),
    )
  }

  val secondActionText: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
      text = stringResource(StringRes.secondActionLabel),
      style = ThemeProvider.typography.body,
    )
  }
}
