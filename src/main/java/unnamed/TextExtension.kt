/*
 * Turns an HTML string into a Compose AnnotatedString: it parses the markup, copies the plain
 * text, and replays each bold, italic, underline or foreground color span as a SpanStyle over the
 * same range. Other span types keep only their text.
 */
package unnamed

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

@Composable
internal fun String.asHtml(fontWeight: FontWeight = FontWeight.Bold): AnnotatedString {
    // Keyed on the receiver, so parsing runs again only when the string changes.
    val spanned = remember(this) {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
    // Keyed on the parsed text and fontWeight, so a new weight rebuilds the styles without parsing
    // again.
    return remember(spanned, fontWeight) {
        buildAnnotatedString {
            // The annotated text is exactly the spanned text, so each span's start and end apply
            // unchanged.
            append(spanned.toString())
            spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> when (span.style) {
                        // Bold uses the caller's fontWeight, not always FontWeight.Bold; other
                        // StyleSpan styles add nothing.
                        Typeface.BOLD -> addStyle(SpanStyle(fontWeight = fontWeight), start, end)
                        Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                        Typeface.BOLD_ITALIC -> addStyle(
                            SpanStyle(fontWeight = fontWeight, fontStyle = FontStyle.Italic),
                            start,
                            end
                        )
                    }
                    is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                    is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                }
            }
        }
    }
}
