package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * Design text whose string carries its own spans (bold, italic, colours): [style] is laid over the
 * theme's content style and the spans over both.
 */
@Composable
fun StyledText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TractorTheme.text,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
) {
    BasicText(
        text = text,
        modifier = modifier,
        style = TractorTheme.text.merge(style).merge(
            TextStyle(
                color = color.takeOrElse { LocalTractorColorScope.current.text },
                textAlign = textAlign ?: TextAlign.Unspecified,
            )
        ),
        onTextLayout = onTextLayout,
        overflow = overflow,
        maxLines = maxLines,
        inlineContent = inlineContent,
    )
}

/** The same for a plain string: the design system's text. */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TractorTheme.text,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) = PlainText(text, modifier, style, color, textAlign = textAlign)
