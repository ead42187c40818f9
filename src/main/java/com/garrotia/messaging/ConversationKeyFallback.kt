/*
 * Draws a full-size refresh button, padded by the theme's horizontal screen spacing and centred in
 * a box, that calls onRefresh when tapped.
 */
package com.garrotia.messaging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.molecule.button.Button
import unnamed.AppTheme
import unnamed.StringRes

@Composable
internal fun EmptyStateAction(onRefresh: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.screen.horizontal),
        contentAlignment = Alignment.Center
    ) {
        Button(
            modifier = Modifier.fillMaxSize(),
            color = AppTheme.colors.text.primary,
            onClick = onRefresh,
            content = { Text(text = stringResource(id = StringRes.refresh)) },
        )
    }
}
