package unnamed

/** Calls a teammate by id: [TeammateDataSource.fetchTeammate], called as a function. */
interface PlaceOutboundCallToTeammateUseCase : TeammateDataSource {
    suspend operator fun invoke(teammateId: String) = fetchTeammate(teammateId)
}
