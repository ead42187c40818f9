package com.garrotia.startconversation.ui

import android.app.Activity
import android.content.Context
import unnamed.ColorRes
import unnamed.getColorCompat

private class BannersStatusBarColorAction(
    private val activity: Activity?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Applies the statusBar resource colour; a null activity or window changes nothing.
        activity?.window?.statusBarColor = context.getColorCompat(ColorRes.statusBar)
    }
}
