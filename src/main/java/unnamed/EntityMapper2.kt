package unnamed

interface EntityMapper2 {
    /**
     * Turns one Integration entity into its view state for display; null when it has nothing to show.
     */
    fun map(entity: Integration): IntegrationViewState?
}
