package unnamed

import android.content.Context

class WrapUpTimeFormatter(private val context: Context) : WrapUpTimeMapper {

    override fun map(wrapUpTime: WrapUpTime): WrapUpTimeState {
        val separator = R.string.wrap_up_time_separator

        val label = context.getString(separator)
        // The label is the formatted minimum, then the separator string, then the formatted
        // maximum. The seconds are passed through unchanged.
        val value =
            DateFormatter.format(MinDuration.from(wrapUpTime.minSeconds)) +
            label +
            DateFormatter.format(MaxDuration.from(wrapUpTime.maxSeconds))

        return WrapUpTimeState(
            minSeconds = wrapUpTime.minSeconds,
            maxSeconds = wrapUpTime.maxSeconds,
            label = value
        )
    }
}
