package unnamed

/** The call context card: the transcription's summary, its topics and the sentiment's icon. */
data class CallSummaryViewState(
    val summary: String?,
    val topics: List<String>,
    val sentimentIcon: SentimentIconViewState,
)

/** The sentiment's icon, its color resource and its name. */
data class SentimentIconViewState(
    val iconRes: Int,
    val iconColor: Int,
    /** The sentiment's name, beside its icon. */
    val textRes: Int,
)
