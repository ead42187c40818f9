package unnamed

/**
 * Common interface for call analytics.
 */
public interface CallDetails : AnalyticsEvent {

    /**
     * How long did the call last.
     */
    public val duration: Int

    /**
     * String label of the call.
     */
    public val label: String

    /**
     * Phone number of the call.
     */
    public val number: String
}
