/*
 * Holds one column-scoped lambda that draws the note label in the subdued primary color with the
 * label style. A single shared singleton serves every caller.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.runtime.Composable
import unnamed.ColumnLayoutScope
import unnamed.PlainText
import unnamed.StringIds
import unnamed.StringResolver
import unnamed.TractorTheme

val NoteSubSectionComposableSingletons = NoteSubSectionLambdas()

/**
 * Composable content shared by the note sub-section's list item.
 */
class NoteSubSectionLambdas {
  // Needs a column receiver, so it fits column-scoped slots only.
  val noteLabel: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
      text = StringResolver.resolve(
        id = StringIds.note,
      ),
      color = TractorTheme.colors.subdued.primary,
      style = TractorTheme.typography.label,
    )
  }
}
