/*
 * Draws design-system text through BasicText. The style is built from three layers merged in
 * order: the theme's text style, then the caller's style, then the color and alignment arguments.
 * Later layers win wherever they are specified.
 */
package com.garrotia.design.compose.atom

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import unnamed.LocalTractorColorScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import unnamed.TractorTheme

/**
 * Text of the design system: [style] is laid over the theme's content style; [color] and
 * [textAlign], when given, win over the style's own.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TractorTheme.text,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    autoSize: TextAutoSize? = null,
) {
    // An unspecified color falls back to the color scope's text color. A null textAlign becomes
    // Unspecified, which the merge leaves to the earlier layers.
    BasicText(
        text = text,
        modifier = modifier,
        style = TractorTheme.text.merge(style).merge(
            TextStyle(color = color.takeOrElse { LocalTractorColorScope.current.text }, textAlign = textAlign ?: TextAlign.Unspecified)
        ),
        onTextLayout = onTextLayout,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
        autoSize = autoSize,
    )
}
