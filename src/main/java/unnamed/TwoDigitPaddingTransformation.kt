package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class TwoDigitPaddingTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Pads to two characters only. For example, "7" shows as "07", and longer input is left as
        // is.
        val paddedText = text.text.padStart(2, '0')

        val newText = AnnotatedString(paddedText)
        return TransformedText(newText, DigitOffsetMapping(text))
    }

    /**
     * For "7" shown as "07", original offset 1 maps to 2, and shown offsets 1 and 2 map back to 0
     * and 1. Empty input maps back to 0. All other offsets are clamped to 0..2, or to the input
     * length when it is longer.
     */
    class DigitOffsetMapping(private val text: AnnotatedString) : OffsetMapping {
        override fun transformedToOriginal(offset: Int) =
            when {
                text.isEmpty() -> 0
                offset == 1 && text.length == 1 -> 0
                offset == 2 && text.length == 1 -> 1
                else -> offset.coerceIn(0, maxOf(2, text.length))
            }

        override fun originalToTransformed(offset: Int): Int =
            when {
                offset == 1 && text.length == 1 -> 2
                else -> offset.coerceIn(0, maxOf(2, text.length))
            }
    }

    companion object
}
