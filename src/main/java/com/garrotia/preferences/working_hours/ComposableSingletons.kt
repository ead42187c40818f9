/*
 * Holds five composable lambdas for the working hours screen's list items. Each is built once as a
 * field and wraps a private method that draws themed text, an icon, or a header row. Every method
 * has the same shape: skip when allowed, otherwise open a trace section, emit content, and close
 * it. headerItemContent reuses lambda2 as its ListItem content, so the header text flows through
 * two of these lambdas.
 */
package com.garrotia.preferences.working_hours

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.molecule.listitem.ListItem
import unnamed.AppTheme
import unnamed.IconResources
import unnamed.ListItemColors
import unnamed.ListItemContentScope
import unnamed.ListItemScope
import unnamed.RecordingItemScope
import unnamed.StringRes
import unnamed.composableLambdaInstance
import unnamed.listItemColors
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

// Shared composable lambdas of the working hours screen.
internal object `ComposableSingletons$WorkingHoursScreenKt` {
   /**
    * The key given here matches the key titleContent passes to traceEventStart. Lambdas 2 to 5
    * pair keys with their methods the same way, so change both sides together.
    */
   internal val lambda1: Function3<ListItemContentScope, Composer, Int, Unit> =
      composableLambdaInstance(115271541, false, this::titleContent) as Function3<ListItemContentScope, Composer, Int, Unit>

   internal val lambda2: Function3<ListItemContentScope, Composer, Int, Unit> =
      composableLambdaInstance(-365141020, false, this::headerContent) as Function3<ListItemContentScope, Composer, Int, Unit>

   /**
    * Unlike the other four, this lambda takes a RecordingItemScope and builds a whole header row
    * instead of a single text or icon.
    */
   internal val lambda3: Function3<RecordingItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1751755126, false, this::headerItemContent) as Function3<RecordingItemScope, Composer, Int, Unit>

   internal val lambda4: Function3<ListItemContentScope, Composer, Int, Unit> =
      composableLambdaInstance(2039132667, false, this::descriptionContent) as Function3<ListItemContentScope, Composer, Int, Unit>

   internal val lambda5: Function3<ListItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1849739456, false, this::iconContent) as Function3<ListItemScope, Composer, Int, Unit>

   /**
    * Draws the working hours title string in the theme's body style and never reads its scope
    * parameter.
    */
   private fun titleContent(listItemScope: ListItemContentScope, composer: Composer, changed: Int) {
      // Skip when the inputs are unchanged and the composer allows skipping
      if ((changed and 0x11) == 16 && composer.skipping) {
         composer.skipToGroupEnd()
      } else {
         // Tracing starts only while a trace is running. The matching traceEventEnd is guarded by
         // the same check, so starts and ends stay paired.
         if (isTraceInProgress()) {
            traceEventStart(115271541, changed, -1, "com.garrotia.preferences.working_hours.ComposableSingletons\$WorkingHoursScreenKt.lambda-1.<anonymous> (WorkingHoursScreen.kt:153)")
         }

         Text(stringResource(StringRes.workingHoursTitle, composer, 0), null, 0L, null, null, 0, false, 0, 0, null, AppTheme.typography(composer, AppTheme.`$stable`).body(), composer, 0, 0, 1022)
         if (isTraceInProgress()) {
            traceEventEnd()
         }
      }
   }

   /**
    * Draws the header string in body style. headerItemContent passes it as lambda2 to ListItem, so
    * text changes here show up in that row.
    */
   private fun headerContent(listItemScope: ListItemContentScope, composer: Composer, changed: Int) {
      if ((changed and 0x11) == 16 && composer.skipping) {
         composer.skipToGroupEnd()
      } else {
         if (isTraceInProgress()) {
            traceEventStart(-365141020, changed, -1, "com.garrotia.preferences.working_hours.ComposableSingletons\$WorkingHoursScreenKt.lambda-2.<anonymous> (WorkingHoursScreen.kt:190)")
         }

         Text(stringResource(StringRes.workingHoursHeader, composer, 0), null, 0L, null, null, 0, false, 0, 0, null, AppTheme.typography(composer, AppTheme.`$stable`).body(), composer, 0, 0, 1022)
         if (isTraceInProgress()) {
            traceEventEnd()
         }
      }
   }

   /**
    * Composes the header row as a ListItem around lambda2, followed by a Divider.
    */
   private fun headerItemContent(itemScope: RecordingItemScope, composer: Composer, changed: Int) {
      if ((changed and 0x11) == 16 && composer.skipping) {
         composer.skipToGroupEnd()
      } else {
         if (isTraceInProgress()) {
            traceEventStart(1751755126, changed, -1, "com.garrotia.preferences.working_hours.ComposableSingletons\$WorkingHoursScreenKt.lambda-3.<anonymous> (WorkingHoursScreen.kt:184)")
         }

         val stable = AppTheme.`$stable`
         // Both colour arguments get the same primary background colour, read twice from the same
         // theme instance.
         val colors: ListItemColors = listItemColors(
            AppTheme.colors(composer, stable).background().primary(),
            AppTheme.colors(composer, stable).background().primary()
         )
         // ListItem is emitted before Divider, so the divider sits beneath the header. Swapping
         // the calls would put the line above it.
         ListItem(lambda2, null, null, null, null, null, colors, 0.0f, 0L, null, null, null, composer, 6, 0, 4030)
         Divider(null, null, composer, 0, 3)
         if (isTraceInProgress()) {
            traceEventEnd()
         }
      }
   }

   /**
    * Same pattern as titleContent, but it shows the description string in the bodySecondary style
    * instead of body.
    */
   private fun descriptionContent(listItemScope: ListItemContentScope, composer: Composer, changed: Int) {
      if ((changed and 0x11) == 16 && composer.skipping) {
         composer.skipToGroupEnd()
      } else {
         if (isTraceInProgress()) {
            traceEventStart(2039132667, changed, -1, "com.garrotia.preferences.working_hours.ComposableSingletons\$WorkingHoursScreenKt.lambda-4.<anonymous> (WorkingHoursScreen.kt:239)")
         }

         Text(stringResource(StringRes.workingHoursDescription, composer, 0), null, 0L, null, null, 0, false, 0, 0, null, AppTheme.typography(composer, AppTheme.`$stable`).bodySecondary(), composer, 0, 0, 1022)
         if (isTraceInProgress()) {
            traceEventEnd()
         }
      }
   }

   /**
    * Draws the listItemIcon resource tinted with the theme's primary icon content colour.
    */
   private fun iconContent(listItemScope: ListItemScope, composer: Composer, changed: Int) {
      if ((changed and 0x11) == 16 && composer.skipping) {
         composer.skipToGroupEnd()
      } else {
         if (isTraceInProgress()) {
            traceEventStart(-1849739456, changed, -1, "com.garrotia.preferences.working_hours.ComposableSingletons\$WorkingHoursScreenKt.lambda-5.<anonymous> (WorkingHoursScreen.kt:231)")
         }

         // UI tests can find this icon through the "icon" test tag. Renaming the tag would break
         // any lookup by that string.
         val modifier = Modifier.testTag("icon")
         Icon(
            painterResource(IconResources.listItemIcon, composer, 0),
            modifier,
            IconTheme(AppTheme.contentColors(composer, AppTheme.`$stable`).icon().primary()),
            0.0f,
            false,
            "",
            composer,
            196656,
            24
         )
         // Closes the trace section opened above, only when tracing is active, mirroring the
         // guarded start.
         if (isTraceInProgress()) {
            traceEventEnd()
         }
      }
   }
}
