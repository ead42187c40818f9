package com.garrotia.design.compose.atom.icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import unnamed.LocalTractorColorScope
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.IconTint
import unnamed.TractorTheme

/**
 * An icon of the design system: [painter] drawn at [size] and tinted with [tint] (the theme's
 * base icon color unless given; IconTint.Unspecified keeps the painter's own colors).
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: IconTint = IconTint.Default,
    size: Dp = 24.dp,
) {
    val color = if (tint === IconTint.Default) LocalTractorColorScope.current.icon.takeOrElse { TractorTheme.colors.icon.base } else tint.color
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.size(size),
        colorFilter = if (color == Color.Unspecified) null else ColorFilter.tint(color),
    )
}
