/*
 * Holds the label and icon lambdas for the copy-call-ID list item. The label reads its text from a
 * string resource and is drawn in the theme's action colour and body style. The icon uses the
 * primary icon tint and an empty content description.
 */
package com.garrotia.calldetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import unnamed.AtomText
import unnamed.Drawables
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.ListItemIconScope
import unnamed.ListItemTextScope
import unnamed.Strings
import unnamed.TractorTheme

object `ComposableSingletons$CopyCallCardKt` {
    val copyCallIdText: @Composable ListItemTextScope.() -> Unit = {
        AtomText(
            stringResource(Strings.call_overview_copy_call_id),
            Modifier.testTag("call-detail-copy-call-id"),
            TractorTheme.colors.text.action,
            style = TractorTheme.typography.body,
        )
    }

    /**
     * Unlike the label, the icon has no test tag, so UI tests cannot target it by tag and have to
     * find the item through its label.
     */
    val copyIcon: @Composable ListItemIconScope.() -> Unit = {
        IconComposable(
            painterResource(Drawables.ic_copy),
            tint = IconTint(TractorTheme.colors.icon.primary),
            contentDescription = "",
        )
    }
}
