/*
 * Builds an Android ExtractedText snapshot of a TextEditingValue for the input method.
 */
package unnamed

import android.view.inputmethod.ExtractedText
import androidx.compose.ui.text.v

fun TextEditingValue.toExtractedText(): ExtractedText {
    val text = ExtractedText()
    text.text = textContent()
    text.startOffset = 0
    text.partialEndOffset = textContent().length
    // A partialStartOffset of -1 tells the input method that the full text is supplied.
    text.partialStartOffset = -1
    text.selectionStart = v.l(selectionRange())
    text.selectionEnd = v.k(selectionRange())
    text.flags =
        if (textContent().contains('\n')) 0 else ExtractedText.FLAG_SINGLE_LINE
    return text
}
