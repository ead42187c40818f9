package unnamed

internal class UserLinesRepositoryImpl(
    private val getUserLinesUseCase: GetUserLinesUseCase,
    private val filterLinesUseCase: LineFilterStore,
    private val mapper: LinesMapper
) : LinesDataSource {
    override suspend fun load() {
        filterLinesUseCase.clear()
    }

    override suspend fun save(lines: List<LinesFilterViewState>) {
        // Line view states are converted by the mapper before the store sees them.
        filterLinesUseCase.setFilters(mapper.toLineIds(lines))
    }

    override suspend fun clear() {
        getUserLinesUseCase.getUserLines(false)
    }
}
