package unnamed

/**
 * The signed-in user as stored in the database; DBUserDataSource implements it over [UserDao].
 */
interface DbUserDataSource {
    suspend fun saveUser(user: CurrentUser)
    suspend fun clear()
    suspend fun getUser(): CurrentUser?
}
