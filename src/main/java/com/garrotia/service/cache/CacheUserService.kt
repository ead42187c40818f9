/*
 * Implements LineRepository3 over an in-memory user map, a user database source, a lines cache, a
 * persisted token store and app settings. User reads check the map under one fixed key and fall
 * back to the database, caching any hit, while user saves write both stores. Call authorization
 * tokens are saved with an expiry parsed from the token itself and are cleared when read after
 * that expiry. The current line comes from the lines cache, or else from the user's default line,
 * written back to the cache.
 */
package com.garrotia.service.cache

import com.garrotia.core.exception.ParsingException
import com.garrotia.entity.FailureReason
import com.garrotia.entity.Line
import unnamed.ApiResult
import unnamed.AppSettings
import unnamed.CurrentUser
import unnamed.DbUserDataSource
import unnamed.IceServerConfiguration
import unnamed.LineRepository3
import unnamed.LinesCache
import unnamed.Logger2
import unnamed.PersistedValueStore
import unnamed.SuspendableMap
import unnamed.TokenExpirationParser
import unnamed.TwilioIceConfigurationConverter
import unnamed.failure
import unnamed.success

class CacheUserService(
    private val userCache: SuspendableMap<String, CurrentUser>,
    private val dbUserDataSource: DbUserDataSource,
    private val linesCache: LinesCache,
    private val twilioAccessTokenParser: TokenExpirationParser,
    private val twilioIceConfigurationConverter: TwilioIceConfigurationConverter,
    private val sessionRepository: AppSettings,
    private val twilioAuthTokenRepository: PersistedValueStore,
    private val logger: Logger2
    ) : LineRepository3 {

    override suspend fun updateLine(line: Line) {
        linesCache.updateLine(line)
    }

    override suspend fun requestCallAuthorization(callAuthorizationToken: String): ApiResult<String> {
        // A token whose expiry cannot be parsed returns a CACHE failure and leaves any previously
        // stored token and timestamp unchanged.
        val expirationTime = try {
            twilioAccessTokenParser.parseExpiration(callAuthorizationToken)
        } catch (e: ParsingException) {
            return failure(
                e,
                "Fail to save the call authorization token",
                FailureReason.CACHE
            )
        }
        // Token and expiry are written together; getCallAuthorizationToken compares timestamp
        // against System.currentTimeMillis, so the parsed expiry is treated as epoch milliseconds.
        twilioAuthTokenRepository.apply {
            token = callAuthorizationToken

            timestamp = expirationTime
        }
        return success(callAuthorizationToken)
    }

    override suspend fun reset() {
        // Same clear-then-reset sequence used on token expiry and in removeAll.
        twilioAuthTokenRepository.apply {
            clear()
            reset()
        }
    }

    override suspend fun saveAvatar(imageUri: String?) {
        // With no user in the map or database nothing is saved; otherwise only pictureUrl changes
        // and saveUser writes the copy to both stores.
        var user = getUser()
        user?.also {
            saveUser(it.copy(pictureUrl = imageUri))
        }
    }

    override suspend fun setDoNotDisturb(value: Boolean) {
        sessionRepository.setSoundEnabled(value)
    }

    override suspend fun isDoNotDisturb(): Boolean = sessionRepository.isSoundEnabled()

    override suspend fun saveIceServerConfiguration(iceServerConfiguration: IceServerConfiguration): ApiResult<IceServerConfiguration> {
        val ice = twilioIceConfigurationConverter.serialize(iceServerConfiguration)
        sessionRepository.setUserName(ice)
        return success(iceServerConfiguration)
    }

    override suspend fun removeAll() {
        // Wipes every backing store: database user, user map, lines, token store, then
        // preferences.
        dbUserDataSource.clear()
        userCache.clear()
        linesCache.removeAll()
        twilioAuthTokenRepository.apply {
            clear()
            reset()
        }
        sessionRepository.clearPreferences()
    }

    override suspend fun getLines(): List<Line> {
        return linesCache.getUserLines()
    }

    override suspend fun setCurrentLine(id: Int) = linesCache.setCurrentLine(id)

    override suspend fun getLine(lineId: Int): Line? {
        return linesCache.getLine(lineId)
    }

    override suspend fun getCurrentLine(): Line? {
        // A cached current line short-circuits the database fallback below.
        linesCache.getCurrentLine()?.run { return@getCurrentLine this}

        val fromDatabaseLineList =  getLines()
        val currentUserId = getUser()?.userId
        logger.debug("No current line in cache, lines are $fromDatabaseLineList, user is $currentUserId")
        // The first getUser call already cached any database user, so this second call reads the
        // map.
        val defaultLineId = getUser()?.defaultLineId
        val defaultLine = fromDatabaseLineList.findLine { it.id == defaultLineId }
        defaultLine?.also {
            updateLine(it)
        }
        return defaultLine
    }

    override suspend fun getIceServerConfiguration(): ApiResult<IceServerConfiguration> {
        val accessToken = sessionRepository.getAccessToken()
        val storedTwilioInfo = twilioIceConfigurationConverter.deserialize(accessToken)
        // A null from deserialize becomes a CACHE failure wrapping NoSuchElementException.
        return storedTwilioInfo?.run {
            success(this)
        }
                  ?: failure(
                      NoSuchElementException(),
                      "IceConfiguration not found",
                      FailureReason.CACHE
                  )
    }

    override suspend fun getUser(): CurrentUser? {
        // The fixed key is shared with saveUser, so the map holds at most one user; when the
        // database also has none, nothing is cached and the next call queries the database again.
        return userCache.get("garrotia_user")
                ?: run {
                    val dbUser = dbUserDataSource.getUser()
                    dbUser?.also {
                        userCache.put("garrotia_user", it)
                    }
                }
    }

    // Returns the stored token while it has not expired; an expired token is cleared
    override suspend fun getCallAuthorizationToken(): String? {
        // The comparison is inclusive: with timestamp 1000, a call at 1000 returns the token, a
        // call at 1001 clears it and returns null.
        if (twilioAuthTokenRepository.timestamp >= System.currentTimeMillis()) {
            return twilioAuthTokenRepository.token
        }
        twilioAuthTokenRepository.apply {
            clear()
            reset()
        }
        return null
    }

    override suspend fun deleteLine(id: Int) {
        linesCache.deleteLine(id)
    }

    // Falls back to the last element when no element matches
    fun <T> List<T>.findLine(
        predicate: (T) -> Boolean
    ): T? {
        // The first match wins, so duplicates after it are ignored.
        var defaultLine: T? = null
        for (line in this) {
            if (predicate(line)) {
                defaultLine = line
                break
            }
        }
        if (defaultLine == null) {
            defaultLine = this.lastOrNull()
        }
        return defaultLine
    }

    suspend fun getAvatarUri(): String? {
        return getUser()?.pictureUrl
    }

    override suspend fun isRegistered(): Boolean {
        return sessionRepository.getNotificationsEnabled()
    }

    override suspend fun saveUser(user: CurrentUser) {
        // The database is written before the map, so a throwing database save leaves the map
        // unchanged.
        dbUserDataSource.saveUser(user)
        userCache.put("garrotia_user", user)
    }

    override suspend fun findUserLine(phoneNumber: String): Line? {
        var resultLine: Line? = null
        val lines = getLines()
        // Requires an exact phoneNumber match and, unlike findLine, returns null instead of
        // falling back to the last line.
        for (line in lines) {
            if (line.phoneNumber == phoneNumber) {
                resultLine = line
                break
            }
        }
        return resultLine
    }

    override suspend fun saveLines(lines: List<Line>) {
        linesCache.setUserLines(lines)
    }

    companion object
}
