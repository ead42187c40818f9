/*
 * Callback that forwards its layout receiver, with the captured measurables and placeable map, to
 * measurer.performLayout.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.ui.layout.q
import unnamed.LayoutMeasurer

class MediasMeasure(
    private val measurer: LayoutMeasurer,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : (q.a) -> Unit {
    override fun invoke(layoutResult: q.a) {
        measurer.performLayout(
            layoutResult,
            measurables,
            placeableMap
        )
    }
}
