/*
 * Holds one composable lambda that shows a button label, read from string resources through the
 * current Context and styled with the theme's buttonLabel typography.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.TractorTheme

object ComposableSingletonsInCallInfoSection {
    /**
     * The string is looked up on every composition of this lambda.
     */
    val `borderlessButtonContent-2`: @Composable MultiSelectionTopBarScope.() -> Unit = {
          PlainText(
            text = LocalContext.current.getString(ResourceIds2.borderlessButtonText),
            style = TractorTheme.typography.buttonLabel,
          )
        }
}
