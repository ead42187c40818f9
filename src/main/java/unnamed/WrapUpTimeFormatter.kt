package unnamed

import android.content.Context

class WrapUpTimeFormatter(private val context: Context) : WrapUpTimeMapper {

    override fun map(wrapUpTime: WrapUpTime): WrapUpTimeState {
        val separator = R.string.wrap_up_time_separator

        val label = context.getString(separator)
        // The label is the two-digit minutes, then the separator string, then the two-digit
        // seconds ("00:00" before any fetch). The fields are passed through unchanged.
        val value =
            "%02d".format(wrapUpTime.minSeconds) +
            label +
            "%02d".format(wrapUpTime.maxSeconds)

        return WrapUpTimeState(
            minSeconds = wrapUpTime.minSeconds,
            maxSeconds = wrapUpTime.maxSeconds,
            label = value
        )
    }
}
