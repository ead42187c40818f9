package unnamed

/** The contact details' edit button: whether the app is the only source, and each source's badge in order. */
data class EditButtonState(
    val onlyGarrotiaIntegrations: Boolean,
    val integrationBadgeMap: LinkedHashMap<SourceViewState, IntegrationBadgeViewState>,
)
