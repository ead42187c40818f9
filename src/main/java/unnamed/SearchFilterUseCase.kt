package unnamed

/**
 * Searches the calls by text and the filters in force; matches go to onUpdate with the user's id,
 * and onSearchFilterEmpty is called when there is nothing to search for.
 */
interface SearchFilterUseCase {
    suspend fun search(
        query: String,
        onUpdate: suspend (List<Call3>, Int) -> Unit,
        onSearchFilterEmpty: suspend () -> Unit,
    )

    suspend fun filter(
        onUpdate: suspend (List<Call3>, Int) -> Unit,
        onSearchFilterEmpty: suspend () -> Unit,
    )
}
