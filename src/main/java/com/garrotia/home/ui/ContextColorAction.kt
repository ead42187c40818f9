/*
 * When invoked, resolves the white color resource against the given context and passes the
 * resulting color int to the home interop through provides.
 */
package com.garrotia.home.ui

import android.content.Context
import unnamed.ColorRes
import androidx.core.content.ContextCompat
import unnamed.LocalHomeInterop
import unnamed.provides

internal class ContextColorAction(private val localHomeInterop: LocalHomeInterop, private val context: Context) : () -> Unit {
    override fun invoke() {
        localHomeInterop.provides(ContextCompat.getColor(context, ColorRes.white))
    }
}
