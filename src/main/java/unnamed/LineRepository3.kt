package unnamed

import com.garrotia.entity.Line

/**
 * Repository interface for managing Line-related operations.
 */
interface LineRepository3 {
    // region Line Management
    /**
     * Retrieves all available lines
     */
    suspend fun getLines(): List<Line>

    /**
     * Retrieves a specific line by its ID
     * @param lineId The ID of the line to retrieve
     */
    suspend fun getLine(lineId: Int): Line?

    /**
     * Retrieves the default line
     */
    suspend fun getCurrentLine(): Line?

    suspend fun setCurrentLine(id: Int)

    /**
     * Saves multiple lines to the repository
     * @param lines List of lines to save
     */
    suspend fun saveLines(lines: List<Line>)

    /**
     * Deletes a line by its ID
     * @param id The ID of the line to delete
     */
    suspend fun deleteLine(id: Int)

    /**
     * Updates a line
     * @param line The line to update
     */
    suspend fun updateLine(line: Line)
    // endregion

    // region Server Communication
    /**
     * Retrieves the ICE server configuration
     */
    suspend fun getIceServerConfiguration(): Result<IceServerConfiguration>

    /**
     * Requests a call authorization
     * @param callAuthorizationToken Token for call authorization
     */
    suspend fun requestCallAuthorization(callAuthorizationToken: String): Result<String>

    /**
     * Validates ICE server configuration
     * @param iceServerConfiguration Configuration to validate
     */
    suspend fun saveIceServerConfiguration(
        iceServerConfiguration: IceServerConfiguration
    ): Result<IceServerConfiguration>
    // endregion

    // region User Management
    /**
     * Retrieves the current user
     */
    suspend fun getUser(): User?

    /**
     * Sets the current user
     * @param user User to set as current
     */
    suspend fun saveUser(user: User)

    /**
     * Gets the authentication token for the current session
     */
    suspend fun getCallAuthorizationToken(): String?

    /**
     * Checks if the user is registered
     */
    suspend fun isRegistered(): Boolean
    // endregion

    // region Utility
    /**
     * Sets Do Not Disturb mode status
     * @param value Whether DND should be enabled
     */
    suspend fun setDoNotDisturb(value: Boolean)

    /** The flag setDoNotDisturb stores (UserRepository keeps the Google sign-in flag there). */
    suspend fun isDoNotDisturb(): Boolean

    /**
     * Resets repository to initial state
     */
    suspend fun reset()

    /**
     * Removes the stored user, lines, call token and settings
     */
    suspend fun removeAll()

    /**
     * Uploads an image from a URI
     * @param imageUri URI of the image to upload
     */
    suspend fun saveAvatar(imageUri: String?)

    /**
     * Finds a line by its phone number
     * @param phoneNumber Phone number to search for
     */
    suspend fun findUserLine(phoneNumber: String): Line?
    // endregion
}
