/*
 * Draws the call detail top bar: a back icon that calls onBack, then a title centred in the
 * remaining width. While isLoading is true, the title is a shimmering placeholder; otherwise it is
 * the header's label text. LoadingTitle needs the RowScope that Row gives its content.
 */
package com.garrotia.calldetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import unnamed.ColumnLayoutScope
import unnamed.HeaderContactState
import unnamed.Icon
import unnamed.IconTint
import unnamed.Text
import unnamed.TractorTheme
import unnamed.shimmerBrush
import unnamed.R as COMMONR

@Composable
internal fun ColumnLayoutScope.Header(
    header: HeaderContactState?,
    isLoading: Boolean,
    onBack: () -> Unit,
) {
    // Padding comes before height, so 42dp bounds the content inside the padding, and the row is
    // 42dp plus twice the theme padding tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = TractorTheme.dimens.spacing.padding)
            .height(42.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(COMMONR.drawable.ic_back),
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = onBack,
                )
                .testTag("call-detail-back-button"),
            tint = IconTint(TractorTheme.colors.icon.primary),
            contentDescription = "",
        )
        // This spacer and the one after the title have equal weight, so the width left over after
        // the icon and title is split evenly, which centres the title.
        Spacer(Modifier.weight(1f))
        if (isLoading) {
            this.LoadingTitle()
        } else {
            // A null header still draws Text, with an empty string.
            Text(text = header?.label() ?: "")
        }
        Spacer(Modifier.weight(1f))
    }
}

@Composable
private fun RowScope.LoadingTitle() {
    // The placeholder is 16dp tall and 0.4 of the width it is offered, filled with the shimmer
    // brush in the theme's small shape.
    Box(
        modifier = Modifier
            .height(16.dp)
            .fillMaxWidth(0.4f)
            .background(
                brush = shimmerBrush(),
                shape = TractorTheme.shapes.small,
            ),
    )
}
