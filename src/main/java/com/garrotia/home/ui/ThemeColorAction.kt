/*
 * When invoked with an alert tone, converts the tone's color through ColorConverter and passes the
 * result to the home interop via provides.
 */
package com.garrotia.home.ui

import unnamed.AlertTone
import unnamed.ColorConverter
import unnamed.color
import unnamed.LocalHomeInterop
import unnamed.provides

internal class ThemeColorAction(private val localHomeInterop: LocalHomeInterop) : (AlertTone) -> Unit {
    override fun invoke(theme: AlertTone) {
        localHomeInterop.provides(ColorConverter.toColor(theme.color()))
    }
}
