/*
 * Keeps the signed-in user's profile, phone lines, session tokens and call authorization token in
 * step between the backend and a local cache. Reads usually go to the cache through
 * cacheUserService, and some fall back to the remote data sources when nothing is cached. Profile
 * edits call the REST or GraphQL source first and write the changed user to the cache only on
 * success. When no cached user exists, those edits return the shared userNotFoundError. Session
 * tokens are written through storeSessionsInfos, and the call token flow fetches a push token,
 * exchanges it remotely, resets the call cache, then stores and registers the new token.
 */
package com.garrotia.repository

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.FailureReason
import com.garrotia.entity.Line
import com.garrotia.entity.Roaming
import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.permissions.Permission
import com.garrotia.entity.permissions.Resource
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.session.SessionAuthMethod
import com.garrotia.api.rest.user.RemoteUserDataSource
import unnamed.ApiAuthRepository
import unnamed.ApiResult
import unnamed.CallLogger
import unnamed.CallService
import unnamed.CurrentUser
import unnamed.DestinationSet
import unnamed.IceServerConfiguration
import unnamed.LineRepository3
import unnamed.Provider3
import unnamed.PushApi
import unnamed.RefreshedTokens
import unnamed.Ringtone
import unnamed.Team
import unnamed.TeamRepository2
import unnamed.TelephonyAnalyticsLogger
import unnamed.TokenStorage
import unnamed.UnifiedAuthData
import unnamed.UserApi2
import unnamed.failure
import unnamed.getOrNull
import unnamed.onSuccess
import unnamed.success

/**
 * Implements unnamed.UserRepository by combining two remote user sources, a line and user cache,
 * auth token storage, team data, call registration and analytics logging; allowedCountries keys
 * decide which lines count as SMS capable.
 */
class UserRepository(
    private val remoteUserDataSource: RemoteUserDataSource,
    private val remoteUserGqlDataSource: UserApi2,
    private val cacheUserService: LineRepository3,
    private val pushService: Provider3<out PushApi>,
    private val callLogicService: CallService,
    private val monitorService: TelephonyAnalyticsLogger,
    private val teamDataRepository: TeamRepository2,
    private val allowedCountries: Map<String, DestinationSet>,
    private val monitorGateway: CallLogger,
    private val apiAuthRepository: ApiAuthRepository,
    private val instanceIdProvider: TokenStorage,
) : unnamed.UserRepository {

    /**
     * Reads the stored id token, refresh token and auth method before the request, then stores the
     * returned tokens together with the auth method read here.
     */
    override suspend fun refreshToken(): ApiResult<RefreshedTokens> {
        val idToken = apiAuthRepository.getToken()
        // An empty id token is only logged; the refresh request is still sent with it.
        if (idToken.isEmpty()) {
            logEmptyToken()
        }
        val refreshToken = apiAuthRepository.getRefreshToken()
        // The device id is whatever instanceIdProvider.clearToken() returns, with null replaced by
        // an empty string.
        val deviceInstanceId = instanceIdProvider.clearToken().orEmpty()
        val authMethod = apiAuthRepository.getAuthMethod()
        return remoteUserDataSource.refreshToken(token = refreshToken, idToken = idToken, deviceId = deviceInstanceId)
            .onSuccess {
                // Passes null expiration and null Google flag, so storeSessionsInfos leaves the
                // stored expiration untouched through updateTokens(…, null) and skips the Google
                // flag.
                storeSessionsInfos(
                    it.idToken,
                    it.refreshToken,
                    null,
                    null,
                    authMethod
                )

            }
    }

    private suspend fun logEmptyToken() {
        // Exception() is created only to capture the current call path as text for the log; it is
        // never thrown.
        monitorGateway.logTypedEvent(
            getCurrentUser(),
            LogType.INFO,
            "Token Lifetime | empty token", mapOf(
                "stacktrace" to Exception().stackTraceToString(),
            )
        )
    }


    /**
     * Logs the push token result as success or failure, then flatMap passes the push token on as
     * the instance id for the remote sign-out, sent with the current id token.
     */
    override suspend fun signOut() = pushService.get().getPushToken()
        .onSuccess {
            logGetDeviceId(
                response = it,
                type = LogType.INFO,
                location = "Sign Out"
            )
        }
        .onFailure { error ->
            logGetDeviceId(
                response = error.message,
                type = LogType.ERROR,
                location = "Sign Out"
            )
        }
        .flatMap { instanceId ->
            val userIdToken = apiAuthRepository.getToken()
            remoteUserDataSource.signOut(instanceId, userIdToken)
        }


    override suspend fun saveUser(user: CurrentUser) {
        cacheUserService.saveUser(user)
    }

    override suspend fun saveLines(lines: List<Line>) {
        cacheUserService.saveLines(lines)
    }

    override suspend fun saveLine(line: Line) {
        cacheUserService.updateLine(line)
    }

    override suspend fun clearCache() {
        cacheUserService.removeAll()
    }

    override suspend fun hasCachedUser() = cacheUserService.isRegistered()

    override suspend fun getCurrentUser() = cacheUserService.getUser()

    override suspend fun getCachedLines() = cacheUserService.getLines()

    override suspend fun getCachedLine(userLineId: Int) = cacheUserService.getLine(userLineId)

    override suspend fun getCachedLineByPhoneNumber(phoneNumber: String) =
        cacheUserService.findUserLine(phoneNumber)

    override suspend fun getDefaultLine() = cacheUserService.getCurrentLine()

    override suspend fun getAccessToken(shouldInvalidateCurrentToken: Boolean):
            ApiResult<String> {

        // Passing true always fetches a new token; otherwise a cached token is returned as
        // success, and a fetch happens only when the cache holds null.
        return if (shouldInvalidateCurrentToken) {
            fetchCallAuthorizationToken()
        } else {
            cacheUserService.getCallAuthorizationToken()?.let {
                success(it)
            } ?: fetchCallAuthorizationToken()
        }
    }

    override suspend fun getCachedIceServerConfiguration() = cacheUserService.getIceServerConfiguration()

    /**
     * The remote result is a pair of user and lines. Lines and user are cached before
     * fetchLicenses runs, because fetchLicenses reads the user back from the cache.
     */
    override suspend fun getAndSaveFreshBasicUserInfo(): ApiResult<CurrentUser> =
        remoteUserDataSource.getCurrentUser()
            .flatMap {
                val lines = it.second
                cacheUserService.saveLines(lines)

                val user = it.first
                cacheUserService.saveUser(user)

                // Licenses are fetched only when at least one line has a WhatsApp configuration.
                // The method returns success(user) even if that fetch fails.
                lines.any { line -> line.whatsAppConfiguration != null }
                    .let { hasWhatsAppLine ->

                        if (hasWhatsAppLine) {
                            fetchLicenses()
                        }
                    }
                success(user)
            }

    override suspend fun removeLine(id: Int) {
        cacheUserService.deleteLine(id)
    }

    override suspend fun updateUserEmail(email: String) = remoteUserDataSource.changeUserPasswordViaEmail(email)

    override suspend fun updateUserLanguage(userId: Int, language: String): ApiResult<Unit> =
        remoteUserGqlDataSource.updateLanguage(userId.toString(), language)

    /**
     * A line qualifies when it has a WhatsApp configuration or passes isLineSmsCapable. Only
     * active lines are considered, as returned by getActiveUserLines.
     */
    override suspend fun getUserLinesAvailableForMessaging(): ApiResult<List<Line>> =
        getActiveUserLines()
            .map {
                it.filter { line ->
                    isLineAvailableForMessaging(line)
                }
                    .toList()
            }

    override suspend fun getUserLinesAvailableForSms() = getActiveUserLines()
        .map {
            it.filter { line -> isLineSmsCapable(line) }
                .toList()
        }

    /**
     * No remote call is made when there is no cached user. On success the cached user is saved
     * with pictureUrl set to avatarUrl, which may be null.
     */
    override suspend fun updateUserAvatar(userId: Int, avatarUrl: String?): ApiResult<Unit> {
        return getCurrentUser()
            ?.let { user -> remoteUserDataSource.updateUserAvatar(userId, avatarUrl)
                .onSuccess {
                    user.copy(pictureUrl = avatarUrl)
                        .apply { saveUser(this) }
                }
            } ?: userNotFoundError
    }

    override suspend fun saveAvatarUri(imageUri: String) {
        cacheUserService.saveAvatar(imageUri)
    }

    override suspend fun clearAvatarUri() {
        cacheUserService.saveAvatar(null)
    }

    /**
     * The remote update uses the userId argument as a string, while the cache update applies to
     * the cached user's copy with the new first and last names.
     */
    override suspend fun updateName(

        userId: Int, firstName: String, lastName: String,
    ): ApiResult<Unit> = getCurrentUser()
        ?.let { user ->
            remoteUserGqlDataSource.updateName(userId.toString(), firstName, lastName)
                .onSuccess {
                    cacheUserService.saveUser(
                        user.copy(
                            firstName = firstName,
                            lastName = lastName
                        )
                    )

                }
        } ?: userNotFoundError

    override suspend fun setUserDefaultCountry(countryIsoCode: String, userId: Int): ApiResult<Unit> {

        return getCurrentUser()
            ?.let { user ->
                remoteUserGqlDataSource.updateCountry(userId.toString(), countryIsoCode)
                    .onSuccess {
                        cacheUserService.saveUser(user.copy(defaultCountryIso = countryIsoCode))
                    }
            } ?: userNotFoundError
    }

    /**
     * Only the roaming server value is sent, and the cached user is not changed here.
     */
    override suspend fun updateUserRoaming(userId: Int, roaming: Roaming):
            ApiResult<Unit> =
        remoteUserGqlDataSource.updateRoaming(userId.toString(), roaming.server)

    override suspend fun saveUnifiedAuthData(unifiedAuthData: UnifiedAuthData) {

        // A refreshTokenExpirationDate that is not a valid Long becomes null. The Google flag is
        // true only when authStrategy equals "google" exactly, with case counting.
        storeSessionsInfos(
            unifiedAuthData.idToken,
            unifiedAuthData.refreshToken,
            unifiedAuthData.refreshTokenExpirationDate.toLongOrNull(),
            unifiedAuthData.authStrategy == "google",
            SessionAuthMethod.UNIFIED
        )
    }

    override suspend fun hasAccessToken() = apiAuthRepository.getSamlLogoutUrl().isNotEmpty()

    /** The Google flag storeSessionsInfos keeps in the user cache. */
    override suspend fun isGoogleUser() = cacheUserService.isDoNotDisturb()

    /**
     * False both when the lookup fails and when no line qualifies.
     */
    override suspend fun hasLinesAvailableForSms() =
        getUserLinesAvailableForSms().getOrNull()
            ?.isNotEmpty() == true

    override suspend fun hasLinesAvailableForWhatsapp():Boolean {
        return getActiveUserLines()
            .getOrNull()
                ?.any { it.whatsAppConfiguration != null }
                ?: false
    }

    /**
     * True only when the CONTACTS resource permissions include DELETE.
     */
    override suspend fun canDeleteContacts(): Boolean {
        val permissions = apiAuthRepository.getPermissions(Resource.CONTACTS)
        return permissions.contains(Permission.DELETE)
    }

    override suspend fun updateAvailabilityPreference(
        availabilityPreference: AvailabilityPreference,
        userId: Int
    ): ApiResult<Unit> {
        return remoteUserDataSource.updateAvailabilityPreference(availabilityPreference, userId)
    }

    /**
     * Keeps teams whose userIds contain the cached user's id as text. For example, user 42 keeps a
     * team listing "42". With no cached user it returns userNotFoundError.
     */
    override suspend fun fetchTeams(): ApiResult<List<Team>> {
        return getCurrentUser()
            ?.let { user ->
                teamDataRepository.fetchTeams(true)
                    .map { teams ->
                        teams.filter { team ->
                            team.userIds.contains(user.userId.toString())
                        }
                    }
            } ?: userNotFoundError
    }

    override suspend fun selectLine(lineId: Int) = cacheUserService.setCurrentLine(lineId)

    /**
     * Sends the line id in LineId string form and, on success, caches the user with defaultLineId
     * set to the same LineId.
     */
    override suspend fun setUserDefaultLine(lineId: Int, userId: Int): ApiResult<Unit> {

        return getCurrentUser()
            ?.let { user ->
                remoteUserGqlDataSource.assignLine(userId.toString(), LineId(lineId).asString())
                    .onSuccess {
                        cacheUserService.saveUser(user.copy(defaultLineId = LineId(lineId)))
                    }
            } ?: userNotFoundError
    }

    override suspend fun getRemoteUserWhatsAppConfigs(): ApiResult<List<Ringtone>> {
        return remoteUserGqlDataSource.getRingtones()
    }

    private fun isLineAvailableForMessaging(line: Line): Boolean =
        line.whatsAppConfiguration != null || isLineSmsCapable(line)

    /**
     * Needs both the SMS capability flag and a country match. Keys are compared ignoring case, so
     * a line with countryIso "fr" matches a key "FR".
     */
    private fun isLineSmsCapable(line: Line): Boolean =
        line.messagingCapabilities.isSmsCapable &&
                allowedCountries.any { it.key.equals(line.countryIso, true) }

    override suspend fun getActiveUserLines(): ApiResult<List<Line>> {
        // Try to retrieve stored lines
        val lines = cacheUserService.getLines()
        // A non-empty cache is used as is, even if none of its lines are active. In that case the
        // result is an empty success list and no remote call is made.
        if (lines.isNotEmpty()) {
            return success(lines.filter { it.isActive }.toList())
        }
        // If there are no cached lines, fetch from BE
        return remoteUserDataSource.getUserLines()
            .onSuccess { linesFromBackend ->
                cacheUserService.saveLines(linesFromBackend)
            }
            .map {
                it.filter { line -> line.isActive }
                    .toList()
            }
    }

    private suspend fun fetchCallAuthorizationToken(): ApiResult<String> =
        pushService.get().getPushToken()
            .onSuccess {
                logGetDeviceId(
                    response = it,
                    type = LogType.INFO,
                    location = "Fetch Call Authorization Token"
                )
            }.onFailure { error ->
                logGetDeviceId(
                    response = error.message,
                    type = LogType.ERROR,
                    location = "Fetch Call Authorization Token"
                )
            }
            .flatMap {
                // The push token obtained above is the input for the remote call authorization
                // token request.
                remoteUserDataSource.getCallAuthorizationToken(it)
            }.flatMap { token ->
                clearCallAuthorizationTokenCache()
                // The call cache is reset before the new ICE configuration and token are stored,
                // so these writes follow the clear. The ICE configuration is saved only when the
                // response includes one.
                token.iceServerConfiguration?.let { iceServerConfiguration ->
                    saveIceServerConfiguration(iceServerConfiguration)
                }
                // Registration with the call service and the analytics event happen only after the
                // cache accepts the new token.
                getCachedCallAuthorizationToken(token.callAuthorizationToken)
                    .onSuccess {
                        val cachedUser = getCurrentUser()
                        callLogicService.registerNewCallAuthToken(cachedUser, token.callAuthorizationToken)
                        monitorService.logTypedEvent(cachedUser, LogType.INFO, "twilio_access_token_update", null)
                    }
            }


    /**
     * The message suffix is SUCCESS for INFO and FAILURE for every other log type.
     */
    private suspend fun logGetDeviceId(response: String, type: LogType, location: String) =
        monitorGateway.logTypedEvent(
            getCurrentUser(),
            type,
            "GET DEVICE ID | ${
                when (type) {
                    LogType.INFO -> "SUCCESS"
                    else -> "FAILURE"
                }
            }",
            mapOf(
                "get_device_id_response" to response,
                "location" to location
            )
        )

    private suspend fun getCachedCallAuthorizationToken(callAuthorizationToken: String) =
        cacheUserService.requestCallAuthorization(callAuthorizationToken)

    private suspend fun saveIceServerConfiguration(iceServerConfiguration: IceServerConfiguration) =
        cacheUserService.saveIceServerConfiguration(iceServerConfiguration)

    private suspend fun clearCallAuthorizationTokenCache() {
        cacheUserService.reset()
    }

    /**
     * Does nothing without a cached user.
     */
    override suspend fun fetchLicenses() {
        getCurrentUser().let { user ->
            if (user != null) {
                remoteUserGqlDataSource.getUserLicenses(user.userId.toString())
                    .onSuccess { licences ->
                        val userHasWhatsAppLicence = licences.any {
                            // The user can send WhatsApp only if some licence is named exactly
                            // "whatsapp_messaging" and is active.
                            it.name == "whatsapp_messaging" && it.active
                        }
                        val userWithWhatsAppLicenseFetched =
                            user.copy(isAbleToSendWhatsApp = userHasWhatsAppLicence)

                        saveUser(userWithWhatsAppLicenseFetched)

                    }
                    .onFailure {
                        // Only RETRY_EXHAUSTED failures log a warning and force the flag to false;
                        // other failures leave the cached flag as it was.
                        if (it.type == FailureReason.RETRY_EXHAUSTED) {

                            monitorGateway.logTypedEvent(
                                user,
                                LogType.WARNING,
                                "user licenses fetch failure"
                            )
                            val userWithWhatsAppLicenseNotFetched =
                                user.copy(isAbleToSendWhatsApp = false)

                            saveUser(userWithWhatsAppLicenseNotFetched)
                        }
                    }
            }
        }
    }

    /**
     * Each argument that is null is skipped, so callers update only the parts they pass.
     */
    suspend fun storeSessionsInfos(
        idToken: String?,
        userRefreshToken: String?,
        refreshTokenExpirationDate: Long?,
        isGoogleUser: Boolean?,
        authMethod: SessionAuthMethod?,
    ) {
        idToken?.let {
            apiAuthRepository.setToken(it)
        }
        userRefreshToken?.let {
            // An empty refresh token is logged but still stored.
            if (it.isEmpty()) {
                logEmptyToken()
            }
            apiAuthRepository.updateTokens(it,refreshTokenExpirationDate)
            // The auth method is saved only when a refresh token was given, since it sits inside
            // that branch.
            authMethod?.let { apiAuthRepository.setAuthMethod(it) }
        }
        isGoogleUser?.let {
            // The Google flag is stored through setDoNotDisturb, which isGoogleUser reads back.
            cacheUserService.setDoNotDisturb(it)
        }
    }

    private suspend fun getUserIvrLinesId(): ApiResult<List<LineId>> =
        getActiveUserLines().map { lines ->
            lines.filter(Line::isIvr).map(Line::id)
        }

    companion object {
        /**
         * One shared failure value with reason CACHE, returned by every method here that needs a
         * cached user and finds none.
         */
        val userNotFoundError = failure(
            IllegalStateException("User not found"),
            "Fail to get current user",
            FailureReason.CACHE
        )
    }
}
