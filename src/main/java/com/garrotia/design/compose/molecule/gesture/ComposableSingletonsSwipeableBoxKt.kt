/*
 * Holds two shared composable lambdas of shape (Function0<Unit>, Composer, Int) -> Unit. Each is
 * built once and reused, so callers get the same instance on every composition. Both ignore the
 * callback they receive and emit nothing.
 */
package com.garrotia.design.compose.molecule.gesture

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

// Empty default slot contents for SwipeableBox.
object `ComposableSingletons$SwipeableBoxKt` {
  val lambda1: @JvmSuppressWildcards Function3<Function0<Unit>, Composer, Int, Unit> =
    composableLambdaInstance(-1948969582,
        false) { it: Function0<Unit>, `$composer`: Composer, `$changed`: Int ->
      if (`$changed` and 17 == 16 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        // Trace start and end are checked separately, and each reports under the same key given to
        // composableLambdaInstance.
        if (isTraceInProgress()) {
          traceEventStart(-1948969582, `$changed`, -1, "com.garrotia.design.compose.molecule.gesture.ComposableSingletons${'$'}SwipeableBoxKt.lambda-1.<anonymous> (SwipeableBox.kt:34)")
        }

        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function3<Function0<Unit>, Composer, Int, Unit>

  val lambda2: @JvmSuppressWildcards Function3<Function0<Unit>, Composer, Int, Unit> =
    composableLambdaInstance(1651905995,
        false) { it: Function0<Unit>, `$composer`: Composer, `$changed`: Int ->
      if (`$changed` and 17 == 16 && `$composer`.skipping) {
        `$composer`.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(1651905995, `$changed`, -1, "com.garrotia.design.compose.molecule.gesture.ComposableSingletons${'$'}SwipeableBoxKt.lambda-2.<anonymous> (SwipeableBox.kt:35)")
        }

        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function3<Function0<Unit>, Composer, Int, Unit>
}
