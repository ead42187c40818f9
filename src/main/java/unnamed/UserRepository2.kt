/*
 * Declares the store for the current user and their lines. Local accessors return plain or
 * nullable values, while remote operations return ApiResult. Token, ICE server, auth data and
 * profile updates sit in the same interface, and it also extends CacheClearable.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.Line
import com.garrotia.entity.Roaming

interface UserRepository2 : CacheClearable {
    suspend fun saveUser(user: CurrentUser)
    suspend fun syncUser()
    suspend fun getCurrentUser(): CurrentUser?
    suspend fun hasCurrentUser(): Boolean
    /**
     * Saves, updates and removes lines in the store without an ApiResult.
     */
    suspend fun saveLines(lines: List<Line>)
    suspend fun updateLine(line: Line)
    /**
     * Lines are removed by an Int id, the same type getLine takes as userLineId.
     */
    suspend fun removeLine(id: Int)
    /**
     * Each fetch call wraps its outcome in ApiResult, while the matching get calls return the
     * value or null.
     */
    suspend fun fetchUser(): ApiResult<CurrentUser>
    suspend fun fetchLines(): ApiResult<List<Line>>
    /**
     * Active lines and all lines are fetched by separate calls, next to fetchLines.
     */
    suspend fun fetchActiveLines(): ApiResult<List<Line>>
    suspend fun fetchAllLines(): ApiResult<List<Line>>
    /**
     * The Boolean argument is passed by the caller on every token request.
     */
    suspend fun getAccessToken(shouldInvalidateCurrentToken: Boolean): ApiResult<String>
    suspend fun getIceServers(): ApiResult<IceServerConfiguration>
    suspend fun saveUnifiedAuthData(unifiedAuthData: UnifiedAuthData)
    /**
     * Profile updates take the userId explicitly instead of reading it from the stored user.
     */
    suspend fun updateAvatarUrl(userId: Int, avatarUrl: String): ApiResult<Unit>
    suspend fun isUserReady(): Boolean
    suspend fun getLine(userLineId: Int): Line?
    suspend fun getLines(): List<Line>
    suspend fun getLineByPhoneNumber(phoneNumber: String): Line?
    suspend fun getDefaultLine(): Line?
    suspend fun updateProfilePicture(imageUri: String)
    /**
     * Unlike the other profile updates, the email update takes no userId.
     */
    suspend fun updateEmail(email: String): ApiResult<Unit>
    suspend fun updateName(userId: Int, firstName: String, lastName: String): ApiResult<Unit>
    suspend fun fetchTeams(): ApiResult<List<Team>>
    suspend fun fetchRingtones(): ApiResult<List<Ringtone>>
    suspend fun updateLanguage(userId: Int, language: String): ApiResult<Unit>
    /**
     * Default line and default country updates both need the userId alongside the new value.
     */
    suspend fun setDefaultLine(lineId: Int, userId: Int): ApiResult<Unit>
    suspend fun setDefaultCountryIso(countryIsoCode: String, userId: Int): ApiResult<Unit>
    suspend fun updateAvailabilityPreference(availabilityPreference: AvailabilityPreference, userId: Int): ApiResult<Unit>
    suspend fun updateRoaming(userId: Int, roaming: Roaming): ApiResult<Unit>
    /**
     * resetUserData returns nothing, while clearUser reports its outcome as an ApiResult.
     */
    suspend fun resetUserData()
    suspend fun clearUser(): ApiResult<Unit>

    suspend fun isAuthenticated(): Boolean

    suspend fun hasPermission(): Boolean

    suspend fun isWhatsAppEnabled(): Boolean
}
