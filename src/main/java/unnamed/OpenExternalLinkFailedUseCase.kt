package unnamed

/** Told when an insight's link could not be opened. */
interface OpenExternalLinkFailedUseCase {
    fun hideInsightCard()
}
