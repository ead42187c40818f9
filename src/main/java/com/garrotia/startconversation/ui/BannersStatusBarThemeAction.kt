/*
 * Paints the activity window's status bar with a feedback theme's background color, converted to
 * an ARGB int.
 */
package com.garrotia.startconversation.ui

import android.app.Activity
import androidx.compose.ui.graphics.toArgb
import unnamed.FeedbackBannerTheme as FeedbackTheme

internal class BannersStatusBarThemeAction(private val activity: Activity?) : (FeedbackTheme) -> Unit {
    override fun invoke(theme: FeedbackTheme) {
        // Skipped entirely when the activity or its window is null.
        activity?.window?.statusBarColor = theme.background.toArgb()
    }
}
