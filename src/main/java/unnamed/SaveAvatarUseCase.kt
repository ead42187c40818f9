package unnamed

/**
 * Saves the picture at the given URI as the user's avatar.
 */
interface SaveAvatarUseCase {
    suspend fun save(imageUri: String)
}
