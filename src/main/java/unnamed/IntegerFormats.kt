package unnamed

import java.text.NumberFormat
import java.util.Locale
import java.util.WeakHashMap

@JvmField
val formatCache = WeakHashMap<String, NumberFormat>()

/**
 * A formatter that produces integer numbers formatted according to the default locale.
 */
fun getIntegerFormat(minDigits: Int, maxDigits: Int, isGroupingUsed: Boolean): NumberFormat {
    // The locale tag is part of the key, so after a default-locale change a new formatter is built
    // instead of reusing one with old separators.
    val key = "${minDigits}.$maxDigits.$isGroupingUsed.${Locale.getDefault().toLanguageTag()}"
    return formatCache.getOrPut(key) {
        NumberFormat.getIntegerInstance().apply {
            this.isGroupingUsed = isGroupingUsed
            this.minimumIntegerDigits = minDigits
            // Extra high-order digits are cut off. For example, 12345 with maxDigits 3 formats as
            // "345".
            this.maximumIntegerDigits = maxDigits
        }
    }
}

/**
 * Formats this integer according to the default [Locale].
 *
 * @param minDigits minimum number of digits to format, by default 1
 * @param maxDigits maximum number of digits to format, by default 40
 * @param isGroupingUsed `true` to format with grouping separator, `false` otherwise
 * @returns the formatted integer
 */
@PublishedApi
internal fun Int.format(
    minDigits: Int = 1,
    maxDigits: Int = 40,
    isGroupingUsed: Boolean = false,
): String = getIntegerFormat(minDigits, maxDigits, isGroupingUsed).format(this)
