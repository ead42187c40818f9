package unnamed

import androidx.compose.ui.text.AnnotatedString

/** A data class to hold the visual transformed text and its [OffsetMapping]. */
internal data class TransformedText(val text: AnnotatedString, val offsetMapping: OffsetMapping)
