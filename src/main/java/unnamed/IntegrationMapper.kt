package unnamed

/** The name TelecomConnectionInteractor uses for [InsightItemMapper]. */
typealias IntegrationMapper = InsightItemMapper
