/*
 * Implements LinesDataSource by delegation: load calls getUserLines with false and returns
 * nothing, save maps the view states to line IDs for the filter store, and clear forwards to the
 * store's clear.
 */
package unnamed

internal class UserLinesRepositoryImpl(
    private val getUserLinesUseCase: GetUserLinesUseCase,
    private val filterLinesUseCase: LineFilterStore,
    private val mapper: LinesMapper
) : LinesDataSource {
    override suspend fun load() {
        getUserLinesUseCase.getUserLines(false)
    }

    override suspend fun save(lines: List<LinesFilterViewState>) {
        filterLinesUseCase.setFilters(mapper.toLineIds(lines))
    }

    override suspend fun clear() {
        filterLinesUseCase.clear()
    }
}
