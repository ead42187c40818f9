/*
 * Applies constraint calls to the receiver whose last call depends on the preview count. With
 * exactly three medias previewed it uses g().d() with noMargin; with any other count it uses
 * media4.e() with mediaMargin.
 */
package com.garrotia.conversationdetail.ui

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.m
import androidx.constraintlayout.compose.o
import androidx.constraintlayout.compose.v
import unnamed.MediaViewState

internal class MediasConstraintsThree(
    private val media1: g,
    private val mediaMargin: Float,
    private val mediasToPreview: List<MediaViewState>,
    private val media4: g,
    private val noMargin: Float
) : (f) -> Unit {
    override fun invoke(constraint: f) {
        constraint.apply {
            // This is the only call here that passes a nonzero margin, offsetting from media1.c()
            // by mediaMargin.
            o.a(i(), media1.c(), mediaMargin, 0f, 4, null)
            v.b(h(), g().e(), 0f, 0f, 6, null)
            // For example, four previewed medias select media4.e() and mediaMargin.
            v.b(
                f(),
                if (mediasToPreview.size == 3) g().d() else media4.e(),
                if (mediasToPreview.size == 3) noMargin else mediaMargin,
                0f,
                4,
                null
            )
            q(m.a.a())
        }
    }
}
