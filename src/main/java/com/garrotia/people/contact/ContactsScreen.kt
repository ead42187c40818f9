package com.garrotia.people.contact

import androidx.compose.runtime.Composable
import unnamed.ColumnLayoutScope
import unnamed.PlainText
import unnamed.ResourceIds
import unnamed.StringResolver
import unnamed.TractorTheme

/**
 * Column slot content. Each resolves its text during composition; the first uses label style, the
 * second caption style.
 */
val firstLabelContent: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
        text = StringResolver.resolve(ResourceIds.firstLabel),
        style = TractorTheme.typography.labelStyle(),
    )
}
val secondLabelContent: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
        text = StringResolver.resolve(ResourceIds.secondLabel),
        style = TractorTheme.typography.captionStyle(),
    )
}
