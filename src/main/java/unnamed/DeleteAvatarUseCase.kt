package unnamed

/**
 * Removes the user's avatar picture.
 */
interface DeleteAvatarUseCase {
    suspend fun delete()
}
