package unnamed

/** A source's badge on the edit button: its icon (a drawable or an image URL), the badge drawable and its tooltip. */
data class IntegrationBadgeViewState(
    val icon: Int?,
    val iconUrl: String?,
    val badge: Int,
    val tooltipText: String,
)
