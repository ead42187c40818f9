/*
 * Draws a colored badge showing a count, or a plain dot when the count is zero. The count picks
 * the text, the shape and the size rule, while BadgeSize sets the height and padding and BadgeType
 * sets the colors. Counts below 10 get a fixed circle. Larger counts get a rounded box that widens
 * to fit the text, and anything above 99 shows as "99+".
 */
package com.garrotia.design.compose.extended.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import unnamed.Text
import unnamed.TractorTheme

/**
 * A composable that displays a badge.
 *
 * Badges are small visual components that can be used to display information such as notification counts or status indicators.
 */

@Composable
public fun Badge(
    modifier: Modifier = Modifier,
    count: Int,
    size: BadgeSize = BadgeSize.S,
    type: BadgeType = BadgeType.DEFAULT,
) {
    // Zero and negative counts also count as single digits here, so they get the fixed square size
    // and circle shape.
    val isSingleDigit = count < 10
    // For example, 150 becomes "99+" and 42 stays "42".
    val displayedCount = if (count > 99) "99+" else count.toString()
    val shape = if (isSingleDigit) TractorTheme.shapes.circle else TractorTheme.shapes.small
    // A zero count gives an 8dp dot whatever the size. Otherwise M gives 24dp and S gives 16dp.
    val defaultSize = if (count == 0) 8.dp else if (size == BadgeSize.M) 24.dp else 16.dp
    val backgroundColor = when (type) {
        BadgeType.DEFAULT -> TractorTheme.colors.surfaceInteractive.primary
        BadgeType.OTHER -> TractorTheme.colors.text.base
        BadgeType.YELLOW -> TractorTheme.colors.text.warning
    }

    // OTHER uses inverted text so it contrasts with its base-text background. DEFAULT and YELLOW
    // use contrastLight.
    val contentColor = if (type == BadgeType.OTHER) TractorTheme.colors.text.inverted else TractorTheme.colors.text.contrastLight
    // The order matters: clip comes before background so the fill takes the shape, and padding
    // comes after background so the fill surrounds the text.
    Box(
        modifier = modifier
            .then(if (isSingleDigit) Modifier.size(defaultSize) else if (size == BadgeSize.M) Modifier.height(defaultSize) else Modifier)
            .clip(shape)
            .semantics(true) { }
            .background(backgroundColor)
            .testTag("badge-container")
            .then(
                when {
                    // Multi-digit M badges have a fixed 24dp height and grow in width with the
                    // text plus xxs horizontal padding.
                    size == BadgeSize.M && !isSingleDigit -> {
                        Modifier.padding(
                            horizontal = TractorTheme.dimens.spacing.xxs,
                            vertical = TractorTheme.dimens.spacing.xxxs,
                        )
                    }
                    // Multi-digit S badges have no fixed size, so padding alone sets their bounds
                    // around the text.
                    size == BadgeSize.S && !isSingleDigit -> {
                        Modifier.padding(
                            horizontal = TractorTheme.dimens.spacing.xxxs,
                            vertical = 1.dp,
                        )
                    }
                    else -> Modifier
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A zero count draws an empty dot with no text.
        if (count != 0) {
            Text(
                text = displayedCount,
                modifier = Modifier.testTag("badge-text"),
                color = contentColor,
                style = TractorTheme.typography.caption,
            )
        }
    }
}
