/*
 * Gives Material 2 components a theme built from one value per category: every color slot shares
 * one color, every shape slot one shape, every text style one style. Material2Bridge sets the
 * content color, installs MaterialTheme from the three builder functions, then overrides the text
 * style inside it so text follows DesignTextStyle.current.
 */
package com.garrotia.design.compose.theme.material

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import unnamed.DesignTextStyle
import unnamed.PB1
import unnamed.base

/**
 * Wraps [content] in a Material 2 theme whose colors, typography and shapes all use debug values.
 */
@Composable
fun Material2Bridge(darkTheme: Boolean, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalContentColor provides Color.g(),
    ) {
        MaterialTheme(
            colors = debugColors(darkTheme),
            typography = debugTypography(),
            shapes = debugShapes(),
        ) {
            // This must sit inside MaterialTheme, because the Material 2 MaterialTheme provides
            // its own body1 text style to its content, which would shadow a value provided further
            // out.
            CompositionLocalProvider(LocalTextStyle provides DesignTextStyle.current) {
                content()
            }
        }
    }
}

/**
 * isLight is the only slot that varies, as the inverse of darkTheme: darkTheme true gives isLight
 * false.
 */
fun debugColors(
    darkTheme: Boolean,
    debugColor: Color = Color.g()
): Colors = Colors(
    primary = debugColor,
    primaryVariant = debugColor,
    secondary = debugColor,
    secondaryVariant = debugColor,
    background = debugColor,
    surface = debugColor,
    error = debugColor,
    onPrimary = debugColor,
    onSecondary = debugColor,
    onBackground = debugColor,
    onSurface = debugColor,
    onError = debugColor,
    isLight = !darkTheme
)

/**
 * Small, medium and large all receive the same shape, so passing one argument replaces all three.
 */
fun debugShapes(debugShape: CornerBasedShape = PB1.a(0)): Shapes = Shapes(
    small = debugShape,
    medium = debugShape,
    large = debugShape
)

/**
 * All thirteen Material 2 styles, from h1 to overline, receive the same style, so text in any
 * Material 2 role looks alike.
 */
fun debugTypography(debugTextStyle: TextStyle = TextStyle.base()): Typography = Typography(
    h1 = debugTextStyle,
    h2 = debugTextStyle,
    h3 = debugTextStyle,
    h4 = debugTextStyle,
    h5 = debugTextStyle,
    h6 = debugTextStyle,
    subtitle1 = debugTextStyle,
    subtitle2 = debugTextStyle,
    body1 = debugTextStyle,
    body2 = debugTextStyle,
    button = debugTextStyle,
    caption = debugTextStyle,
    overline = debugTextStyle,
)
