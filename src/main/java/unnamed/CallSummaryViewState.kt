package unnamed

/** The call context card: the transcription's summary, its topics and the sentiment's icon. */
data class CallSummaryViewState(
    val summary: String?,
    val topics: List<String>,
    val sentimentIcon: SentimentIconViewState,
)

/** The sentiment's icon and its color resource. */
data class SentimentIconViewState(
    val iconRes: Int,
    val iconColor: Int,
)
