package com.garrotia.design.compose.atom

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import unnamed.CircularLoaderStyle
import unnamed.LinearLoaderStyle
import unnamed.TractorTheme

/**
 * Composable function for a linear loader with optional style customization.
 *
 * @param progress A function that returns the progress of the linear loader as a [Float] value.
 * @param modifier The modifier to be applied to the linear loader (default is [Modifier]).
 * @param style The style of the linear loader represented by a [LinearLoaderStyle] object.
 */
@Composable
fun LinearLoader(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    style: LinearLoaderStyle = LinearLoaderStyle(),
) {
    // The style height comes before the caller modifier, so a height passed in the modifier cannot
    // override it.
    val currentModifier = Modifier
        .height(style.height)
        .then(modifier)
    // The Material3 overload takes progress as a lambda, so changing values are read during
    // drawing rather than on recomposition.
    LinearProgressIndicator(
        progress = progress,
        modifier = currentModifier,
        color = style.color.takeOrElse { TractorTheme.colors.icon.primary },
    )
}

/**
 * Creates a circular loader composable.
 *
 * @param modifier The modifier to be applied to the loader.
 * @param size The size of the loader, defined by a Dp value.
 * @param style The style of the loader, represented by a [CircularLoaderStyle] object.
 */
@Composable
fun Loader(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    style: CircularLoaderStyle = CircularLoaderStyle(),
) {
    // The size comes before the caller modifier, so change the size through the size parameter,
    // not the modifier.
    val currentModifier = Modifier
        .size(size)
        .then(modifier)
    // No progress is passed, so this is an indeterminate spinner.
    CircularProgressIndicator(
        modifier = currentModifier,
        color = style.color.takeOrElse { TractorTheme.colors.icon.primary },
        strokeWidth = style.strokeWidth,
    )
}

/** The default circular loader, as the screens that only wait call it. */
@Composable
fun circularLoader(modifier: Modifier = Modifier) = Loader(modifier)
