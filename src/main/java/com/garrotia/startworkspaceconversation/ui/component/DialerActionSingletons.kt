/*
 * Creates the two icon lambdas of DialerAction once, as static fields, by wrapping
 * PrimaryIconLambda and SecondaryIconLambda with composableLambdaInstance.
 */
package com.garrotia.startworkspaceconversation.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.ListItemScope

/**
 * Holds the composable lambda instances of DialerAction so they are created only once.
 */
@Suppress("ktlint:standard:function-naming")
object DialerActionSingletons {
    /**
     * Key 210570606 matches the key that PrimaryIconLambda passes to traceEventStart.
     */
    @Suppress("ktlint:standard:property-naming", "ktlint:standard:property-naming")
    @JvmField
    val primaryIconLambda: Function3<ListItemScope, Composer, Int, Unit> = composableLambdaInstance(
        210570606,
        false,
        PrimaryIconLambda
    ) as Function3<ListItemScope, Composer, Int, Unit>

    /**
     * Key -1959560734 matches the trace key of SecondaryIconLambda, and the two keys appear
     * together in both places.
     */
    @Suppress("ktlint:standard:property-naming", "ktlint:standard:property-naming")
    @JvmField
    val secondaryIconLambda: Function3<ListItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1959560734,
        false,
        SecondaryIconLambda
    ) as Function3<ListItemScope, Composer, Int, Unit>
}
