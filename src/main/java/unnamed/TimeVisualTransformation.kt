package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a typed minutes or seconds value on two digits ("7" reads "07"), as the picker's
 * placeholder does; the leading zeros it adds are not part of the value.
 */
class TimeVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val padding = (2 - text.length).coerceAtLeast(0)
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = offset + padding

            override fun transformedToOriginal(offset: Int): Int = (offset - padding).coerceIn(0, text.length)
        }
        return TransformedText(AnnotatedString("0".repeat(padding)) + text, offsetMapping)
    }
}
