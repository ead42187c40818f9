package unnamed

interface EntityMapper2 {
    /**
     * Turns one Integration entity into its view state for display.
     */
    fun map(entity: Integration): IntegrationViewState
}
