package unnamed

/**
 * The assign sheet's teammates: the current user as a teammate, the paged list of the others and a
 * paged search. The sheet asks for a first page and the following ones under their own names.
 */
interface Interactor {
    suspend fun getTeammates(next: String?): PeopleSearchResult?

    suspend fun getMyselfAsTeammate(): Teammate?

    suspend fun searchTeammates(searchTerm: String, next: String?): PeopleSearchResult?

    suspend fun currentTeammate(): Teammate? = getMyselfAsTeammate()

    suspend fun teammates(): PeopleSearchResult? = getTeammates(null)

    suspend fun moreTeammates(next: String?): PeopleSearchResult? = getTeammates(next)

    suspend fun search(searchTerm: String): PeopleSearchResult? = searchTeammates(searchTerm, null)

    suspend fun moreSearchResults(searchTerm: String, next: String?): PeopleSearchResult? =
        searchTeammates(searchTerm, next)
}
