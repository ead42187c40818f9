/*
 * Keeps two row-scoped composable lambdas for the navigation section's buttons: a back icon and
 * the people action label. Both sit on one top-level singleton, so each reference returns the same
 * instance. Each carries a test tag.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.annotation.DrawableRes
import unnamed.IconComposable
import unnamed.PainterResources
import unnamed.PlainText
import unnamed.RowLayoutScope
import unnamed.StringIds
import unnamed.StringResolver
import unnamed.TractorTheme
import com.garrotia.design.extensions.action

val NavigationSectionComposableSingletons = NavigationSectionLambdas()

/**
 * Composable content shared by the navigation section's buttons.
 */
class NavigationSectionLambdas {
  // Resolves the back drawable and tags it so tests can locate the back button.
  val backButtonIcon: @Composable RowLayoutScope.() -> Unit = {
    IconComposable(
      painter = PainterResources.resolve(
        id = DrawableRes.back,
      ),
      contentDescription = "",
      modifier = Modifier.testTag("backButton")
    )
  }

  // Only horizontal medium padding is applied, so the row's height comes from the text style
  // alone.
  val peopleActionText: @Composable RowLayoutScope.() -> Unit = {
    PlainText(
      text = StringResolver.resolve(
        id = StringIds.peopleAction,
      ),
      modifier = Modifier.testTag("peopleAction").padding(
        horizontal = TractorTheme.dimens.spacing.medium,
      ),
      style = TractorTheme.typography.action,
    )
  }
}
