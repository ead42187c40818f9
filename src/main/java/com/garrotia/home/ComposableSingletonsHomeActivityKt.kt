/*
 * Holds one composable lambda, built once as an object field and reused by every caller, that
 * calls NavigatorKt.a inside optional trace markers. When the composer reports there is nothing to
 * redraw, the body is skipped instead.
 */
package com.garrotia.home

import cafe.adriel.voyager.navigator.NavigatorKt
import unnamed.ComposableLambdas
import unnamed.ComposeTrace
import unnamed.Composer

object `ComposableSingletons$HomeActivityKt` {
    val navigatorContent: (Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        -687848012,
        false,
        fun(composer: Composer, changed: Int) {
            // With changed = 2 the first argument is false, because 2 and 3 equals 2. With changed
            // = 3 it is true. A false result from shouldExecute sends control to skipToGroupEnd.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart(
                        -687848012,
                        changed,
                        -1,
                        "com.garrotia.home.ComposableSingletons\$HomeActivityKt.lambda\$-687848012.<anonymous> (HomeActivity.kt:155)",
                    )
                }
                NavigatorKt.a(composer, 0)
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                return
            }
            composer.skipToGroupEnd()
        },
    )
}
