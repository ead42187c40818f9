package unnamed

/**
 * Converts a single WrapUpTime into its model form.
 */
public interface WrapUpTimeMapper {
    public fun map(wrapUpTime: WrapUpTime): WrapUpTimeState

    /**
     * The server keeps one wrap-up length in seconds: it is the range's upper end, and a length read back is a
     * range that starts and ends there.
     */
    companion object {
        fun toSeconds(wrapUpTime: WrapUpTime): Int = wrapUpTime.maxSeconds

        fun fromSeconds(seconds: Int): WrapUpTime = WrapUpTime(minSeconds = seconds, maxSeconds = seconds)
    }
}
