/*
 * Builds a metadata map for a user and device, nesting build details, OS version, build type, app
 * version and ids under one "user" key.
 */
package unnamed

import android.os.Build

class UserMetadataProvider(
    private val buildType: String,
    private val appVersion: String,
    private val osVersionProvider: ContactFlags
) : MetadataProvider {

    override fun provide(user: User?, deviceId: String): Map<String, Any> {
        // A missing user yields the literal string "null" for company and user id, keeping every
        // value non-null as Map<String, Any> requires.
        val userInfo = mapOf<String, Any>(
            "company_id" to (user?.companyId ?: "null"),
            "device" to "android",
            "device_details" to "${Build.MANUFACTURER} - ${Build.MODEL}",
            "phone_manufacturer" to Build.MANUFACTURER,
            "phone_brand" to Build.BRAND,
            "phone_device" to Build.DEVICE,
            "phone_model" to Build.MODEL,
            "os_version" to osVersionProvider.getTitle(),
            "environment" to buildType,
            "release" to appVersion,
            "id" to (user?.userId ?: "null"),
            "device_id" to deviceId
        )
        return mapOf("user" to userInfo)
    }

    companion object
}
