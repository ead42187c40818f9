/*
 * Turns a ConversationFilter into two list rows, a date-range row and a lines row, with titles
 * from the given Context. The date range is parsed from backend format by DateFormatter for the
 * subtitle text and for a pair of the parsed `time` values.
 */
package unnamed

import android.content.Context
import java.text.DateFormat

class FilterItemsProvider(private val context: Context) : FilterModelToUiMapper {

    override fun map(filter: ConversationFilter): List<RadioButtonModel> = buildList {
        // With no date range, the subtitle is an empty string and dataRange is null.
        add(DateRangeViewState(context.getString(Strings.filter_date), subtitle = formatDateRange(filter.dateRange), dataRange = filter.dateRange?.let {
            androidx.core.util.Pair(DateFormatter.fromBackendFormat(it.start).time, DateFormatter.fromBackendFormat(it.end).time)
        }))

        // The count is 0 when no lines are set.
        add(LinesViewState(context.getString(Strings.filter_lines), filter.lines?.size ?: 0, lineIds = filter.lines))
    }

    fun formatDateRange(dateRange: CallDateRange?): String {
        if (dateRange != null) {
            val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
            return format.format(DateFormatter.fromBackendFormat(dateRange.start)) + " - " + format.format(DateFormatter.fromBackendFormat(dateRange.end))
        }
        return ""
    }
}
