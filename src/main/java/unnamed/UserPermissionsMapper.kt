package unnamed

/**
 * The permission flags a log entry reports for the user.
 */
interface UserPermissionsMapper {
    fun map(permissions: LineInfo?): LineInfo
}
