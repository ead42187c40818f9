/*
 * Identifies the signed-in user to a survey provider: configureNpsPopup loads the current user,
 * builds a map of account, device and app attributes, and passes it with the user id to the
 * identifier. If there is no current user, nothing is sent.
 */
package com.garrotia.service.nps

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.CurrentUser
import unnamed.LanguageGateway
import unnamed.NpsPopupController
import unnamed.UserIdentifier
import unnamed.UserRepository
import unnamed.fullName

class NpsService(
    private val satismeterProvider: UserIdentifier,
    private val userRepository: UserRepository,
    private val languageGateway: LanguageGateway,
    private val versionName: String
) : NpsPopupController {

    override suspend fun configureNpsPopup() {
        val user = userRepository.getCurrentUser() ?: return
        val userId = user.userId.toString()
        val attributes = buildUserAttributes(user)

        satismeterProvider.identify(userId, attributes)
    }

    private fun buildUserAttributes(user: CurrentUser): HashMap<String, Any> {
        // A createdAt of epoch zero counts as missing and is sent as "unknown"; any other value is
        // formatted as full month name, two-digit day and four-digit year, with US English month
        // names.
        val accountCreationDate = if (user.createdAt.time != 0L) {
            val date = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(user.createdAt)
            date
        } else {
            "unknown"
        }

        // Prefers the language the user selected, falling back to the string form of the default
        // locale.
        val userLang = languageGateway.getSelectedLanguage() ?: languageGateway.getDefaultLocale().toString()

        // Hyphens in the language value become underscores, so a tag such as en-US is sent as
        // en_US.
        return hashMapOf(
            "name" to user.fullName,
            "email" to user.email,
            "company" to user.companyId,
            "release" to versionName,
            "device_details" to "${Build.MANUFACTURER} - ${Build.BRAND} - ${Build.MODEL}",
            "os_version" to "Android version ${Build.VERSION.SDK_INT}",
            "platform" to "Mobile",
            "device" to "Android",
            "createdAt" to accountCreationDate,
            "language" to userLang.replace("-", "_")
        )
    }

    companion object
}
