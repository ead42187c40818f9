package unnamed

/**
 * Whether the in-call screen can be shown; the in-call view model finishes the screen when it can't.
 */
interface InCallViewRequirement {
    suspend fun checkRequirements(): Boolean
}
