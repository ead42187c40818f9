package com.garrotia.startworkspaceconversation.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.ListItemScope

/**
 * Holds the composable lambda instances of KeyPad so they are created only once.
 */
@Suppress("ktlint:standard:function-naming")
object KeyPadSingletons {
    /**
     * Built once when the object loads, so every KeyPad composition shares this instance. The key
     * matches the trace key in KeyIconLambda.
     */
    @Suppress("ktlint:standard:property-naming", "ktlint:standard:property-naming")
    @JvmField
    val keyIconLambda: Function3<ListItemScope, Composer, Int, Unit> = composableLambdaInstance(
        2139978080,
        false,
        KeyIconLambda
    ) as Function3<ListItemScope, Composer, Int, Unit>
}
