/*
 * Resets the activity window's status bar to the app's default status bar color, resolved through
 * the given context.
 */
package com.garrotia.startconversation.ui

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import unnamed.R

internal class BannersStatusBarColorAction(
    private val activity: Activity?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // If the activity or its window is null, the assignment is skipped and the color is not
        // looked up.
        activity?.window?.statusBarColor = ContextCompat.getColor(context, R.color.default_status_bar)
    }
}
