package unnamed

/**
 * The lines filter page's actions: load shows the user's lines, save stores the selected ones, clear
 * drops the lines filter.
 */
class LinesFilterDelegate(
    private val getUserLinesUseCase: GetUserLinesUseCase,
    private val lineFilterStore: LineFilterStore,
    private val mapper: LinesMapper,
) : LinesDataSource {
    override suspend fun load() {
        getUserLinesUseCase.getUserLines(canSelectDefaultLine = false)
    }

    override suspend fun save(lines: List<LinesFilterViewState>) = lineFilterStore.setFilters(mapper.toLineIds(lines))

    override suspend fun clear() = lineFilterStore.clear()
}
