/*
 * Declares the user repository: the cached user and lines, tokens, profile updates, line selection
 * and licences. Update and fetch calls return ApiResult, while cache reads return nullable values,
 * plain lists or booleans. Three default members adapt names for callers. setCurrentLine and
 * getLines forward to selectLine and getCachedLines. getLine turns getCachedLine's null into a
 * NoSuchElementException.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.Line
import com.garrotia.entity.Roaming

/**
 * User ids are plain Ints here. Line ids are also Ints, except in getLine, which takes a LineId
 * and passes on its value.
 */
interface UserRepository {
    suspend fun refreshToken(): ApiResult<RefreshedTokens>
    suspend fun signOut(): ApiResult<Unit>
    suspend fun saveUser(user: CurrentUser)
    suspend fun saveLines(lines: List<Line>)
    suspend fun saveLine(line: Line)
    suspend fun clearCache()
    suspend fun hasCachedUser(): Boolean
    suspend fun getCurrentUser(): CurrentUser?
    suspend fun getCachedLines(): List<Line>
    /**
     * Null means no cached line has this id; getLine relies on that null to throw.
     */
    suspend fun getCachedLine(userLineId: Int): Line?
    suspend fun getCachedLineByPhoneNumber(phoneNumber: String): Line?
    suspend fun getDefaultLine(): Line?
    suspend fun getAccessToken(shouldInvalidateCurrentToken: Boolean): ApiResult<String>
    suspend fun getCachedIceServerConfiguration(): ApiResult<IceServerConfiguration>
    suspend fun getAndSaveFreshBasicUserInfo(): ApiResult<CurrentUser>
    suspend fun removeLine(id: Int)
    suspend fun updateUserEmail(email: String): ApiResult<Unit>
    suspend fun updateUserLanguage(userId: Int, language: String): ApiResult<Unit>
    suspend fun getUserLinesAvailableForMessaging(): ApiResult<List<Line>>
    suspend fun getUserLinesAvailableForSms(): ApiResult<List<Line>>
    suspend fun updateUserAvatar(userId: Int, avatarUrl: String?): ApiResult<Unit>
    suspend fun saveAvatarUri(imageUri: String)
    suspend fun clearAvatarUri()
    suspend fun updateName(userId: Int, firstName: String, lastName: String): ApiResult<Unit>
    /**
     * The country code comes before userId here, while updateName and updateUserRoaming take
     * userId first.
     */
    suspend fun setUserDefaultCountry(countryIsoCode: String, userId: Int): ApiResult<Unit>
    suspend fun updateUserRoaming(userId: Int, roaming: Roaming): ApiResult<Unit>
    suspend fun saveUnifiedAuthData(unifiedAuthData: UnifiedAuthData)
    suspend fun hasAccessToken(): Boolean
    suspend fun isGoogleUser(): Boolean
    suspend fun hasLinesAvailableForSms(): Boolean
    suspend fun hasLinesAvailableForWhatsapp(): Boolean
    suspend fun canDeleteContacts(): Boolean
    suspend fun updateAvailabilityPreference(availabilityPreference: AvailabilityPreference, userId: Int): ApiResult<Unit>
    suspend fun fetchTeams(): ApiResult<List<Team>>
    /**
     * lineId comes before userId and both are Int, so swapped arguments compile without any error.
     */
    suspend fun setUserDefaultLine(lineId: Int, userId: Int): ApiResult<Unit>
    /**
     * Takes the line's Int id; setCurrentLine calls it with line.id.value.
     */
    suspend fun selectLine(lineId: Int)
    suspend fun getActiveUserLines(): ApiResult<List<Line>>
    suspend fun fetchLicenses()
    suspend fun getRemoteUserWhatsAppConfigs(): ApiResult<List<Ringtone>>

    // The names the conversation list gives these calls.
    suspend fun setCurrentLine(line: Line) = selectLine(line.id.value)

    /** The user's stored line with this id; there is none when the line was removed from the user. */
    suspend fun getLine(lineId: LineId): Line = getCachedLine(lineId.value) ?: throw NoSuchElementException("No line $lineId")

    /**
     * Reads only the cached lines; nothing is fetched here.
     */
    suspend fun getLines(): List<Line> = getCachedLines()
}
