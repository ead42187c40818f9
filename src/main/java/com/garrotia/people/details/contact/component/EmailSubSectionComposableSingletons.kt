/*
 * Holds one composable lambda that draws the email icon, tagged for tests, inside a row scope. The
 * top-level singleton lets every caller share the same lambda instance.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.annotation.DrawableRes
import unnamed.IconComposable
import unnamed.PainterResources
import unnamed.RowLayoutScope

val EmailSubSectionComposableSingletons = EmailSubSectionLambdas()

/**
 * Composable content shared by the email sub-section's list items.
 */
class EmailSubSectionLambdas {
  // Has a row receiver, so it can only be passed where a row-scoped slot is expected.
  val emailIcon: @Composable RowLayoutScope.() -> Unit = {
    IconComposable(
      painter = PainterResources.resolve(
        id = DrawableRes.email,
      ),
      modifier = Modifier.testTag("emailIcon")
    )
  }
}
