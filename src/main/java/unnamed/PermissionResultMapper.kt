package unnamed

interface PermissionResultMapper {
    /**
     * Builds a mutable map of string keys to untyped values from one LineInfo.
     */
    fun mapPermissionResults(permissions: LineInfo): MutableMap<String, Any>
}
