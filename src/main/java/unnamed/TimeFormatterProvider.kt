/*
 * Builds a relative date formatter from the given context and clock, using the default locale read
 * on each call.
 */
package unnamed

import android.content.Context
import java.time.Clock
import java.util.Locale

internal class TimeFormatterProvider {
    fun createTimeFormatter(context: Context, clock: Clock): DateFormatter {
        return RelativeDateFormatter(
            context = context,
            clock = clock,
            locale = Locale.getDefault()
        )
    }
}
