package unnamed

/**
 * The user's lines to pick from, with the selected and default ones. Callers ask for them under
 * three forms; all give getUserLines.
 */
interface GetUserLinesUseCase {
    suspend fun getUserLines(canSelectDefaultLine: Boolean): UserLines?

    suspend operator fun invoke(canSelectDefaultLine: Boolean): UserLines? = getUserLines(canSelectDefaultLine)

    suspend fun execute(canSelectDefaultLine: Boolean): UserLines? = getUserLines(canSelectDefaultLine)
}
