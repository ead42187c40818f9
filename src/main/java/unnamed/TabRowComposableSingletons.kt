/*
 * Holds one composable lambda that is created once in this object and reused. Its body calls
 * DividerKt.b only when the composer says the group must run. When tracing is active, that call is
 * wrapped in trace start and end events.
 */
package unnamed

import androidx.compose.material3.DividerKt

/**
 * Holds the tab row's divider content as a shared composable lambda.
 */
internal object TabRowComposableSingletons {
    val divider: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1510570383,
        tracked = false,
        block = { composer: Composer, changed: Int -> dividerContent(composer, changed) },
    ) as (Composer, Int) -> Unit

    @JvmStatic
    fun dividerContent(composer: Composer, changed: Int) {
        // The changed-bit checks let the composer skip the body when nothing requires it to run.
        // In that case the composer jumps to the group's end instead.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                // It uses the same key as the lambda instance above, so trace events line up with
                // that lambda.
                traceEventStart(
                    1510570383,
                    changed,
                    -1,
                    "com.garrotia.design.compose.molecule.tab.ComposableSingletons\$TabRowKt.lambda\$1510570383.<anonymous> (TabRow.kt:20)",
                )
            }
            DividerKt.b(null, 0.0f, 0L, composer, 0, 7)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
