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
import unnamed.TractorTheme

/**
 * A call detail card with a title of its own making (the shimmer's placeholder bar); the cards with a text title
 * take the first commit's BoxCard (preferences.conversations.filter).
 */
@Composable
internal fun BoxCard(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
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
        Column(Modifier.padding(horizontal = TractorTheme.dimens.spacing.medium)) { title() }
        content()
    }
}
