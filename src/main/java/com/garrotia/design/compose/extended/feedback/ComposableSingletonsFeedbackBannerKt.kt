/*
 * Keeps three do-nothing composable lambdas in static fields, so every caller reuses the same
 * instance of each.
 */
package com.garrotia.design.compose.extended.feedback

import androidx.compose.runtime.Composable
import unnamed.ColumnLayoutScope
import androidx.compose.foundation.layout.BoxScope

/**
 * Empty composable lambdas shared by the feedback banner.
 */
object ComposableSingletonsFeedbackBannerKt {

    @JvmField
    val lambda1: @Composable BoxScope.() -> Unit = {}

    /**
     * The only one of the three that runs on a ColumnLayoutScope receiver; the other two take
     * BoxScope.
     */
    @JvmField
    val lambda2: @Composable ColumnLayoutScope.() -> Unit = {}

    @JvmField
    val lambda3: @Composable BoxScope.() -> Unit = {}
}
