/*
 * Finds cursor boundaries in text, preferring EmojiCompat emoji spans once loaded, else stepping
 * by code point or a BreakIterator character instance.
 */
package unnamed

import androidx.emoji2.text.EmojiCompat
import java.text.BreakIterator
import kotlin.math.max

fun previousCodePoint(text: CharSequence, index: Int, ifNotFound: Int): Int {
    if (index <= 0) return ifNotFound
    return Character.offsetByCodePoints(text, index, -1)
}

fun safePreviousBoundary(text: String, index: Int, ifNotFound: Int): Int {
    if (index <= 0) return ifNotFound
    val emojiCompat = getEmojiCompatIfReady()
    if (emojiCompat == null) return previousCodePoint(text, index, ifNotFound)
    // getEmojiStart looks at the char before index; a negative result means no emoji, so one code
    // point is stepped back.
    val boundary = emojiCompat.getEmojiStart(text, index - 1)
    return if (boundary >= 0) boundary else previousCodePoint(text, index, ifNotFound)
}

fun nextGraphemeBoundary(text: String, index: Int): Int {
    getEmojiCompatIfReady()?.getEmojiEnd(text, index)
        ?.takeIf { it != -1 }
        ?.let { return it }

    // Returns BreakIterator.DONE when index is already at the end of text.
    return BreakIterator.getCharacterInstance()
        .apply { setText(text) }
        .following(index)
}

fun previousGraphemeBoundary(text: String, index: Int): Int {
    getEmojiCompatIfReady()?.getEmojiStart(text, max(0, index - 1))
        ?.takeIf { it != -1 }
        ?.let { return it }

    return BreakIterator.getCharacterInstance()
        .apply { setText(text) }
        .preceding(index)
}

fun getEmojiCompatIfReady(): EmojiCompat? =
    if (EmojiCompat.isConfigured()) {
        // Yields null unless loading succeeded, so callers use their fallbacks meanwhile.
        EmojiCompat.get().takeIf { it.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED }
    } else {
        null
    }
