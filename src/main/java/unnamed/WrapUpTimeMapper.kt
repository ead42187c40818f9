package unnamed

/**
 * Converts a single WrapUpTime into its model form.
 */
public interface WrapUpTimeMapper {
    public fun map(wrapUpTime: WrapUpTime): WrapUpTimeState

    /**
     * The server keeps one wrap-up length in seconds; the app holds it as minutes and seconds, as the picker
     * sets it (the first field is the minutes, the second the seconds).
     */
    companion object {
        fun toSeconds(wrapUpTime: WrapUpTime): Int = wrapUpTime.minSeconds * 60 + wrapUpTime.maxSeconds

        fun fromSeconds(seconds: Int): WrapUpTime = WrapUpTime(seconds / 60, seconds % 60)
    }
}
