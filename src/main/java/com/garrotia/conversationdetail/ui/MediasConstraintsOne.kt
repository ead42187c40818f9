/*
 * Applies constraint calls to the receiver whose last call depends on the preview count. With
 * exactly one media previewed it uses g().d() with noMargin; with any other count it uses
 * media2.e() with mediaMargin.
 */
package com.garrotia.conversationdetail.ui

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.m
import androidx.constraintlayout.compose.o
import androidx.constraintlayout.compose.v
import unnamed.MediaViewState

internal class MediasConstraintsOne(
    private val mediasToPreview: List<MediaViewState>,
    private val media2: g,
    private val noMargin: Float,
    private val mediaMargin: Float
) : (f) -> Unit {
    override fun invoke(constraint: f) {
        constraint.apply {
            o.a(i(), g().f(), 0f, 0f, 6, null)
            v.b(h(), g().e(), 0f, 0f, 6, null)
            // For example, two previewed medias select media2.e() and mediaMargin; the size is
            // checked once per argument.
            v.b(
                f(),
                if (mediasToPreview.size == 1) g().d() else media2.e(),
                if (mediasToPreview.size == 1) noMargin else mediaMargin,
                0f,
                4,
                null
            )
            q(m.a.a())
        }
    }
}
