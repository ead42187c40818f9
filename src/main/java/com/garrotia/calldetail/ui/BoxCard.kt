package com.garrotia.calldetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.Text
import unnamed.TractorTheme

/**
 * One card of the call detail screen: a full-width rounded surface with a title line above its
 * [content]. A null title adds no line.
 */
@Composable
internal fun BoxCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) = BoxCardLayout(
    modifier = modifier,
    title = if (title != null) {
        @Composable { Text(text = title, style = TractorTheme.typography.title) }
    } else {
        null
    },
    content = content,
)

/** The card with a title of its own making (the shimmer's placeholder bar). */
@Composable
internal fun BoxCard(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = BoxCardLayout(modifier, title, content)

@Composable
private fun BoxCardLayout(
    modifier: Modifier,
    title: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .background(TractorTheme.colors.surface.primary, TractorTheme.shapes.medium)
            .padding(vertical = TractorTheme.dimens.spacing.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (title != null) {
            Column(Modifier.padding(horizontal = TractorTheme.dimens.spacing.medium)) { title() }
        }
        content()
    }
}
