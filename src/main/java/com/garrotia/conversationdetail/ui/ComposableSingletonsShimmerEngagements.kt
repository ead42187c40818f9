/*
 * Holds one shared list item slot that draws a shimmer engagement placeholder for each item index.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.runtime.Composable
import unnamed.ListItemScope
import kotlin.random.Random

@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsShimmerEngagements {
    /**
     * A fresh random flag is drawn each time this lambda composes, so items mix flat and non-flat
     * shimmer styles and can switch on recomposition.
     */
    @JvmField
    val `lambda-1`: @Composable ListItemScope.(Int) -> Unit = {
        ShimmerEngagementRecompose(
            isShimmerInFlat = Random.Default.nextBoolean(),
        )
    }
}
