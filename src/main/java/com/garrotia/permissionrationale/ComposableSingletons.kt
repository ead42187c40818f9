/*
 * Holds two composable lambdas with a MultiSelectionTopBarScope receiver, each showing a
 * resource-resolved button label as plain text in the theme's button-label style.
 */
package com.garrotia.permissionrationale

import androidx.compose.runtime.Composable
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.StringResolver2
import unnamed.TractorTheme

/**
 * As object properties, both lambdas are built once and the same instances are reused on every
 * access.
 */
internal object ComposableSingletons {
    val firstButtonContent: @Composable (MultiSelectionTopBarScope.() -> Unit) =
        { PlainText(StringResolver2.getString(ResourceIds2.firstButtonLabel), style = TractorTheme.typography.buttonLabel()) }
    val secondButtonContent: @Composable (MultiSelectionTopBarScope.() -> Unit) =
        { PlainText(StringResolver2.getString(ResourceIds2.secondButtonLabel), style = TractorTheme.typography.buttonLabel()) }
}
