/*
 * Applies a fixed sequence of constraint calls to the receiver, referencing media1 and the
 * receiver's own g() result, with every margin passed as 0f.
 */
package com.garrotia.conversationdetail.ui

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g
import androidx.constraintlayout.compose.m
import androidx.constraintlayout.compose.o
import androidx.constraintlayout.compose.v

internal class MediasConstraintsTwo(
    private val media1: g,
) : (f) -> Unit {
    override fun invoke(constraint: f) {
        constraint.apply {
            o.a(i(), g().f(), 0f, 0f, 6, null)
            v.b(h(), media1.d(), 0f, 0f, 6, null)
            v.b(f(), g().d(), 0f, 0f, 6, null)
            q(m.a.a())
        }
    }
}
