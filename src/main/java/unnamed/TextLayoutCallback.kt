package unnamed

import androidx.compose.ui.text.TextLayoutResult

/** Told of each new text layout of a field. */
fun interface TextLayoutCallback {
    fun onTextLayout(result: TextLayoutResult)
}
