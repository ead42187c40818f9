/*
 * Holds one shared row-content lambda for contextual menu content; it draws nothing and is exposed
 * through a getter.
 */
package com.garrotia.design.compose.extended.contextual.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$ContextualMenuContentKt` {
    // Empty row content; it only skips its group when nothing has changed.
    @JvmField
    var `lambda-1`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(957779158, false) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Returns whatever lambda-1 currently holds.
     */
    fun `getLambda-1$design_system_compose_extended`(): Function3<RowScope, Composer, Int, Unit> {
        return `lambda-1`
    }
}
