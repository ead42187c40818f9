package unnamed

/**
 * The user and device fields that every monitoring log entry carries; [UserMetadataProvider] builds them.
 */
interface MetadataProvider {
    fun provide(user: User?, deviceId: String): Map<String, Any>
}
