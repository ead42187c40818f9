package unnamed

/** Told when an insight's local contact could not be opened. */
interface OpenContactFailedUseCase {
    fun clearInsightCard()
}
