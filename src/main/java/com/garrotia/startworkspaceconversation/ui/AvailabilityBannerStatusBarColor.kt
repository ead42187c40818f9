/*
 * Paints the activity window's status bar in the given feedback theme's color, converted to an
 * ARGB int; a null activity or window skips the color lookup.
 */
package com.garrotia.startworkspaceconversation.ui

import android.app.Activity
import androidx.compose.ui.graphics.toArgb
import unnamed.FeedbackTheme

private class AvailabilityBannerStatusBarColor(
    private val activity: Activity?,
) : (FeedbackTheme) -> Unit {
    override fun invoke(theme: FeedbackTheme) {
        activity?.window?.statusBarColor = theme.color().toArgb()
    }
}
