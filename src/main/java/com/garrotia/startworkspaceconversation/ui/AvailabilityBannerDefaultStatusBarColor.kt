/*
 * Resets the activity window's status bar to the default_status_bar color resource; with a null
 * activity or window, the color is never even looked up.
 */
package com.garrotia.startworkspaceconversation.ui

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import unnamed.R

private class AvailabilityBannerDefaultStatusBarColor(
    private val activity: Activity?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        activity?.window?.statusBarColor =
            ContextCompat.getColor(context, R.color.default_status_bar)
    }
}
