/*
 * Applies a fixed sequence of constraint calls to the receiver, built from media2 with mediaMargin
 * and noMargin and from media3; no branch depends on how many medias there are.
 */
package com.garrotia.conversationdetail.ui

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.m
import androidx.constraintlayout.compose.v

internal class MediasConstraintsFour(
    private val media2: g,
    private val mediaMargin: Float,
    private val noMargin: Float,
    private val media3: g
) : (f) -> Unit {
    override fun invoke(constraint: f) {
        constraint.apply {
            i().b(media2.c(), mediaMargin, noMargin)
            v.b(h(), media3.d(), 0f, 0f, 6, null)
            v.b(f(), g().d(), 0f, 0f, 6, null)
            q(m.a.a())
        }
    }
}
