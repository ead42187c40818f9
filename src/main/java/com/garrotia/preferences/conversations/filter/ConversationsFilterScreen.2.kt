package com.garrotia.preferences.conversations.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.Card
import unnamed.Text
import unnamed.TractorTheme

/**
 * Full width comes first, so a caller's modifier chained after can add to it or narrow it.
 */
@Composable
fun BoxCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit
) =
    Card(modifier = Modifier.fillMaxWidth().then(modifier)) {
        Column(
            modifier = Modifier.padding(TractorTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title adds no text and no extra spacing gap above the content.
            if (title != null) {
                Text(text = title, style = TractorTheme.typography.title)
            }
            content()
        }
    }
