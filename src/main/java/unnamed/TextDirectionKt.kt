package unnamed

import androidx.compose.ui.text.style.ResolvedTextDirection

 fun TextLayoutResult.resolveDirection(offset: Int): ResolvedTextDirection {
    // On an empty line the paragraph decides the direction; elsewhere the bidi run does.
    return if (isCursorBoundary(offset)) {
        getParagraphDirection(offset)
    } else {
        getBidiRunDirection(offset)
    }
}

fun TextLayoutResult.isCursorBoundary(offset: Int): Boolean {
    // Text with no characters is always treated as a boundary
    if (layoutInput.text.isNotEmpty()) {
        val line = getLineForOffset(offset)
        // Offset 0 has no previous character, so only the next one is compared.
        if (offset != 0 && line == getLineForOffset(offset - 1)) {
            return false
        }

        // An offset equal to the text length has no next character.
        if (offset != layoutInput.text.length && line == getLineForOffset(offset + 1)) {
            return false
        }
    }

    return true
}
