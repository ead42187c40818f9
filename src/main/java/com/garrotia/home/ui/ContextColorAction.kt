package com.garrotia.home.ui

import android.content.Context
import unnamed.ColorRes
import unnamed.ContextServices
import unnamed.LocalHomeInterop
import unnamed.provides

internal class ContextColorAction(private val localHomeInterop: LocalHomeInterop, private val context: Context) : () -> Unit {
    override fun invoke() {
        // Always provides the white color resource, resolved through the given context.
        localHomeInterop.provides(ContextServices.getColor(context, ColorRes.white))
    }
}
