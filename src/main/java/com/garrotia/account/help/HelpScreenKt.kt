package com.garrotia.account.help

import androidx.compose.runtime.Composable
import unnamed.CacheMarker
import unnamed.LayoutScope
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.TractorTheme
import unnamed.resolveString

/**
 * Both lambdas capture no state, so each is built once when this object initializes and every
 * caller shares the same instance.
 */
internal object `ComposableSingletons$HelpScreenKt` {
    // Headline text of the help list item, styled with the theme's list item typography
    val `listItemLambda-1957460378`: @Composable LayoutScope.() -> Unit = {
        PlainText(
            uiName = resolveString(ResourceIds2.helpItemLabel),
            typography = TractorTheme.typography.listItem
        )
    }

    // Label of the borderless help button, default text style
    val `borderlessButtonLambda-662738780`: @Composable CacheMarker.() -> Unit = {
        PlainText(
            uiName = resolveString(ResourceIds2.helpButtonLabel)
        )
    }
}
