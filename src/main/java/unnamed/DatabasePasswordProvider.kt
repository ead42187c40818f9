package unnamed

/** The key of the app's encrypted database. */
interface DatabasePasswordProvider : SuspendRunnable {
    fun setPassword(newValue: String)

    fun getPassword(): String

    fun hasPassword(): Boolean

    /** Moves a password kept by an older version of the app to where it is kept now. */
    suspend fun removeLegacyPassword()

    override suspend fun invoke() = removeLegacyPassword()
}
