package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The call quality warnings of the current call, kept in memory: each list shown replaces the
 * previous one, until they are cleared.
 */
class QualityWarningsRepository : WarningsRepository {
    private val warnings = MutableStateFlow<List<CallQualityIssue>>(emptyList())

    override suspend fun getWarnings(): List<CallQualityIssue> = warnings.value

    override suspend fun showWarnings(warnings: List<CallQualityIssue>) {
        this.warnings.value = warnings
    }

    override suspend fun clearWarnings() {
        warnings.value = emptyList()
    }
}
