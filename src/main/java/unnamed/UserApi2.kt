/*
 * Suspending user account calls, each wrapping its outcome in ApiResult. Reads return ringtones,
 * licenses or wrap-up time. Updates change a user's line, wrap-up time, name, language, roaming,
 * time zone or country, and their success carries only Unit.
 */
package unnamed

interface UserApi2 {

    suspend fun getRingtones(): ApiResult<List<Ringtone>>

    suspend fun updateWrapUpTime(userId: String, wrapUpTime: WrapUpTime): ApiResult<Unit>

    suspend fun assignLine(userId: String, lineId: String): ApiResult<Unit>

    suspend fun getUserLicenses(userId: String): ApiResult<List<UserLicense>>

    suspend fun getWrapUpTime(userId: String): ApiResult<WrapUpTime>

    suspend fun updateName(userId: String, firstName: String, lastName: String): ApiResult<Unit>

    suspend fun updateLanguage(userId: String, language: String): ApiResult<Unit>

    suspend fun updateRoaming(userId: String, roaming: String): ApiResult<Unit>

    suspend fun updateTimezone(userId: String, timezoneId: String): ApiResult<Unit>

    suspend fun updateCountry(userId: String, countryIsoCode: String): ApiResult<Unit>
}
