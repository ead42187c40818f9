/*
 * Connects line filter actions to storage and the presenter. It loads all user lines with the
 * saved selection for display, and it saves a new or empty selection before telling the presenter.
 */
package com.garrotia.messaging.filter.lines

class LineFilterInteractor(
    private val userRepository: UserRepository,
    private val repository: FilterRepository,
    private val presenter: LineFilterPresenter
): LineFilter {

    override suspend fun getSelectableLines() {
        // A failed fetch falls back to an empty list instead of stopping.
        val lines = userRepository.fetchLineList().getOrDefault(emptyList())
        val state = repository.fetchFilterState()
        presenter.showSelectableLines(allLines = lines, selectedLines = state.lines)
    }

    override suspend fun saveSelectedLines(lines: List<LineId>) {
        repository.saveLines(lines = lines)
        presenter.onSaved()
    }

    override suspend fun clearSelection() {
        repository.saveLines(lines = emptyList())
        presenter.onSaved()
    }
}
