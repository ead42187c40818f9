package com.garrotia.startworkspaceconversation.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambda instances of CurrentLine so they are created only once.
 */
@Suppress("ktlint:standard:function-naming")
object CurrentLineSingletons {
    /**
     * Built once when the object loads, so every CurrentLine composition receives the same
     * instance. Its key matches the trace key in ChevronIconLambda.
     */
    @Suppress("ktlint:standard:property-naming", "ktlint:standard:property-naming")
    @JvmField
    val chevronIconLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -311418783,
        false,
        ChevronIconLambda
    ) as Function2<Composer, Int, Unit>
}
