/*
 * Keeps the source sub-section's two shared composable lambdas on one top-level singleton. One is
 * a column-scoped label drawn with the subdued primary color. The other is a row-scoped link icon
 * set inside padding.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.ColumnLayoutScope
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.PainterResources
import unnamed.PlainText
import unnamed.RowLayoutScope
import unnamed.StringIds
import unnamed.StringResolver
import unnamed.TractorTheme

val SourceSubSectionComposableSingletons = SourceSubSectionLambdas()

/**
 * Composable content shared by the source sub-section's list item.
 */
class SourceSubSectionLambdas {
  // Uses the same color and style as the other label lambdas, so the sub-section headings match.
  val sourceLabel: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
      text = StringResolver.resolve(
        id = StringIds.source,
      ),
      color = TractorTheme.colors.subdued.primary,
      style = TractorTheme.typography.label,
    )
  }

  // The Box carries the large horizontal padding, so the icon itself keeps only its test tag.
  val sourceLinkIcon: @Composable RowLayoutScope.() -> Unit = {
    Box(
      modifier = Modifier.padding(
        horizontal = TractorTheme.dimens.spacing.large,
      )
    ) {
      // The test tag lets UI tests find the link icon.
      IconComposable(
        painter = PainterResources.resolve(
          id = DrawableRes.sourceLink,
        ),
        modifier = Modifier.testTag("sourceLinkIcon")
      )
    }
  }
}
