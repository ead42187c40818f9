package unnamed

/**
 * The user's lines, with or without the default line selectable.
 */
interface GetUserLinesUseCase {
    suspend fun getUserLines(canSelectDefaultLine: Boolean): UserLines?
}
