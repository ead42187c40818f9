package unnamed

/**
 * The WrapUpTimeRepository interface defines the methods for storing and retrieving the
 * wrap up time for a user.
 */
interface WrapUpTimeRepository {
    /**
     * Sets the wrap up time of the user.
     */
    suspend fun setWrapUpTime(userId: Int, wrapUpTime: WrapUpTime): Result<Unit>

    /**
     * Gets the wrap up time of the user.
     */
    suspend fun getWrapUpTime(userId: Int): Result<WrapUpTime>
}
