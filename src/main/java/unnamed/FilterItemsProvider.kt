package unnamed

import android.content.Context
import java.text.DateFormat

class FilterItemsProvider(private val context: Context) : FilterItemsBuilder {

    override fun buildFilterItems(filter: ConversationFilter): List<FilterItem> = buildList {
        // With no date range the value is an empty string and the range is null; otherwise the
        // range pairs the start and end times.
        add(DateRangeViewState(context.getString(Strings.filter_date), value = formatDateRange(filter.getDateRange()), range = filter.getDateRange()?.let {
            Pair(it.getStart().time, it.getEnd().time)
        }))

        // With no lines the count falls back to 0 while the lines themselves stay null.
        add(LinesViewState(context.getString(Strings.filter_lines), filter.getLines()?.size ?: 0, lines = filter.getLines()))
    }

    /**
     * Formats as "start - end" in the default locale's medium date style; returns an empty string
     * for null.
     */
    fun formatDateRange(dateRange: CallDateRange?): String {
        if (dateRange != null) {
            val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
            return format.format(dateRange.getStart()) + " - " + format.format(dateRange.getEnd())
        }
        return ""
    }
}
