package com.garrotia.conversationdetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.AppTheme
import unnamed.BubbleScope
import unnamed.BubbleStyle
import unnamed.Card

/**
 * Bubble layout
 *
 * @param style specifies layout appearance. See [BubbleStyle]
 * @param modifier the modifier applied to the card
 * @param content  Composable function to place in the column
 */
@Composable
fun BubbleScope.Bubble(
    style: BubbleStyle,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = { },
) {
    // The caller's modifier applies to the card only; the inner padding always comes from the
    // theme.
    Card(modifier, style = style) {
        Column(
            modifier = Modifier
                .padding(AppTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Content runs with this Column as receiver, so children stack top-down from the start
            // edge.
            this.content()
        }
    }
}
