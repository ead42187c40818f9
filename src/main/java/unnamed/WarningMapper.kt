package unnamed

/**
 * Maps the call's quality issues to the warnings the details screen shows.
 */
interface WarningMapper {
    fun mapWarnings(warningList: List<CallQualityIssue>): List<CallWarningDetailsViewState>
}
