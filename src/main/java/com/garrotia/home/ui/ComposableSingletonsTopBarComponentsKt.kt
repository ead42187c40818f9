/*
 * Provides one composable lambda for a MultiSelectionTopBarScope slot, created once as an object
 * field. Its body draws nothing; it only opens and closes a trace section while tracing is active.
 */
package com.garrotia.home.ui

import unnamed.ComposableLambdas
import unnamed.ComposeTrace
import unnamed.Composer
import unnamed.MultiSelectionTopBarScope

object `ComposableSingletons$TopBarComponentsKt` {
    // Content that renders nothing
    val emptyContent: MultiSelectionTopBarScope.(Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        -1648784438,
        false,
        fun MultiSelectionTopBarScope.(composer: Composer, changed: Int) {
            // As in filledButtonContent, the 0x11 mask applies. Changed = 16 leads to
            // skipToGroupEnd, while any value whose masked bits are not 16 runs the empty body.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart(
                        -1648784438,
                        changed,
                        -1,
                        "com.garrotia.home.ui.ComposableSingletons\$TopBarComponentsKt.lambda\$-1648784438.<anonymous> (TopBarComponents.kt:41)",
                    )
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                return
            }
            composer.skipToGroupEnd()
        },
    )
}
