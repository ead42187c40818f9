/*
 * Draws a loading placeholder for the conversation header. It is a surface-colored column with a
 * top row holding a working back icon and a shimmering bar, a shorter centered row with a second
 * bar, and a divider at the bottom. shimmerBrush fills the bars where real title text would go.
 * Only the back icon reacts to input, so the user can leave while content loads.
 */
package com.garrotia.conversationdetail.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.IconDefaults
import unnamed.TractorTheme
import unnamed.shimmerBrush
import unnamed.Divider as Separator

@Composable
fun ColumnScope.HeaderShimmer(onNavigateBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TractorTheme.colors.background.surface),
    ) {
        // The row is 52dp tall with its content centered vertically, so the 16dp bar sits with
        // 18dp above and below it.
        Row(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth()
                .padding(horizontal = TractorTheme.dimens.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconComposable(
                painter = painterResource(DrawableRes.back),
                tint = IconDefaults.tint(TractorTheme.colors.text.primary),
                contentDescription = "",
                modifier = Modifier
                    .size(TractorTheme.dimens.icon.medium)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(bounded = false),
                        onClick = { onNavigateBack() },
                    ),
            )
            // fillMaxWidth(0.66f) takes 66% of the width the row still offers after the icon and
            // spacing, not 66% of the whole screen.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth(0.66f)
                    .background(shimmerBrush()),
            )
        }
        // This row has no horizontal padding, and spacedBy with CenterHorizontally centers its
        // single bar within the full width.
        Row(
            modifier = Modifier
                .height(32.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth(0.66f)
                    .background(shimmerBrush()),
            )
        }
        // Separator is the imported Divider under another name, and it closes the header off from
        // the content below.
        Separator()
    }
}
