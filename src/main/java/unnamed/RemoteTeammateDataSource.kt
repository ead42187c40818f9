package unnamed

/** The teammates of the user's company on the GraphQL API: one by its id, or a page of a search. */
interface RemoteTeammateDataSource {
    suspend fun getTeammate(id: String): ApiResult<Teammate>

    suspend fun searchTeammates(searchQuery: String, nextToken: String?): ApiResult<PeopleSearchResult>
}
