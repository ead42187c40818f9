package unnamed

interface PermissionResultMapper {
    /**
     * Builds a map of string keys to untyped values from one LineInfo.
     */
    fun mapPermissionResults(permissions: LineInfo): Map<String, Any>
}
