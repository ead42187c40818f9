/*
 * Holds four shared composable lambdas that emit nothing: two take a SlotScope and two take a
 * RowSlotScope, and each ignores its scope argument. Each is created once through
 * composableLambdaInstance under its own fixed key, so every use hands callers the same instance
 * rather than a new lambda per composition.
 */
package com.garrotia.design.compose.molecule.listitem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import unnamed.RowSlotScope
import unnamed.SlotScope
import kotlin.jvm.functions.Function3

// Empty default slot contents for ListItem.
object `ComposableSingletons$ListItemKt` {
  /**
   * The scope parameter is never read, so the only work is the skip check and optional tracing.
   */
  val lambda1: @JvmSuppressWildcards Function3<SlotScope, Composer, Int, Unit> =
    composableLambdaInstance(1966123336, false) { scope: SlotScope, `$composer`: Composer, `$changed`: Int ->
      if (`$changed` and 17 == 16 && `$composer`.skipping) {
        // Reached when ($changed and 17) == 16 and the composer is skipping, for example $changed
        // = 16. skipToGroupEnd moves past this group without running the body.
        `$composer`.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          // Uses the same key that was passed to composableLambdaInstance.
          traceEventStart(1966123336, `$changed`, -1, "com.garrotia.design.compose.molecule.listitem.ComposableSingletons${'$'}ListItemKt.lambda-1.<anonymous> (ListItem.kt:31)")
        }

        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function3<SlotScope, Composer, Int, Unit>

  /**
   * Same skip and trace steps as lambda1, but typed for RowSlotScope, so it fits only parameters
   * expecting that scope.
   */
  val lambda2: @JvmSuppressWildcards Function3<RowSlotScope, Composer, Int, Unit> =
    composableLambdaInstance(-1871988351,
        false) { scope: RowSlotScope, `$composer`: Composer, `$changed`: Int ->
      if (`$changed` and 17 == 16 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(-1871988351, `$changed`, -1, "com.garrotia.design.compose.molecule.listitem.ComposableSingletons${'$'}ListItemKt.lambda-2.<anonymous> (ListItem.kt:32)")
        }

        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function3<RowSlotScope, Composer, Int, Unit>

  /**
   * Shares lambda2's type, and its separate key keeps the two instances distinct.
   */
  val lambda3: @JvmSuppressWildcards Function3<RowSlotScope, Composer, Int, Unit> =
    composableLambdaInstance(1314677857,
        false) { scope: RowSlotScope, `$composer`: Composer, `$changed`: Int ->
      if (`$changed` and 17 == 16 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(1314677857, `$changed`, -1, "com.garrotia.design.compose.molecule.listitem.ComposableSingletons${'$'}ListItemKt.lambda-3.<anonymous> (ListItem.kt:33)")
        }

        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function3<RowSlotScope, Composer, Int, Unit>

  /**
   * Matches lambda1's SlotScope type under its own key, giving a second empty SlotScope lambda.
   */
  val lambda4: @JvmSuppressWildcards Function3<SlotScope, Composer, Int, Unit> =
    composableLambdaInstance(-1792787573,
        false) { scope: SlotScope, `$composer`: Composer, `$changed`: Int ->
      if (`$changed` and 17 == 16 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(-1792787573, `$changed`, -1, "com.garrotia.design.compose.molecule.listitem.ComposableSingletons${'$'}ListItemKt.lambda-4.<anonymous> (ListItem.kt:34)")
        }

        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function3<SlotScope, Composer, Int, Unit>
}
