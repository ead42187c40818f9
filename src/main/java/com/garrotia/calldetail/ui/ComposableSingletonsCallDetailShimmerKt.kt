/*
 * Holds one lazy-list item lambda that ignores its index and draws a shimmer placeholder card.
 */
package com.garrotia.calldetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$CallDetailShimmerKt` {
    val shimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
        ShimmerCardWithBrush()
    }
}
