/*
 * Keeps account settings for the current user by wrapping a user repository, a recorder-control
 * gateway, an analytics tracker and a logger behind several use-case interfaces. Most operations
 * first load the current user through withFirstUser and return null or false, doing nothing, when
 * there is none. Changes are written to the repository, and successful ones are then reported to
 * analytics under the ACCOUNT category and SETTINGS location. Repository results are either
 * unwrapped to empty lists with getOrDefault or matched on Success and Failure, and failures are
 * logged.
 */
package com.garrotia.account

import com.garrotia.entity.Line
import com.garrotia.entity.analytics.Location.Location
import com.garrotia.entity.analytics.SettingsEventKey
import unnamed.Account
import unnamed.AnalyticsTracker3
import unnamed.ApiResult.Failure
import unnamed.ApiResult.Success
import unnamed.AsyncFlag
import unnamed.ContactsSource
import unnamed.DeleteAvatarUseCase
import unnamed.DismissEvent
import unnamed.Dismissible2
import unnamed.FetchAccountInfoUseCase
import unnamed.Logger
import unnamed.NameFormatter
import unnamed.RecorderControl
import unnamed.SaveAvatarUseCase
import unnamed.Team
import unnamed.User
import unnamed.UserRepository
import unnamed.getOrDefault
import unnamed.logError

class AccountInteractor(
    private val userRepository: UserRepository,
    private val workerManagerGateway: RecorderControl,
    private val analyticsGateway: AnalyticsTracker3,
    private val logger: Logger
) : FetchAccountInfoUseCase, ContactsSource, SaveAvatarUseCase, DeleteAvatarUseCase, NameFormatter, Dismissible2, AsyncFlag {

    /**
     * Clears the stored avatar uri, then sets the user's avatar to null by userId, then tracks a
     * PICTURE change; the whole block is skipped when there is no current user.
     */
    override suspend fun delete() {
        withFirstUser {
            userRepository.clearAvatarUri()
            userRepository.updateUserAvatar(userId, null)
            analyticsGateway.trackSettingsChanged(
                SettingsEventKey.Category.ACCOUNT, SettingsEventKey.Name.PICTURE, Location.SETTINGS, null
            )
        }
    }

    /**
     * A failed lookup yields an empty list, so callers see the same result as a user with no
     * lines.
     */
    override suspend fun fetchNumbers(): List<Line> {
        return userRepository.getActiveUserLines().getOrDefault(emptyList())
    }

    override suspend fun fetchAccountInfo(): Account? =
        userRepository.getCurrentUser()?.let { user ->
            val isGoogle = userRepository.isGoogleUser()
            // A SAML session keeps its logout url (the session's sign-out sends SAML users there).
            val isSaml = userRepository.hasAccessToken()
            Account(user, isGoogle, isSaml)
        }

    override suspend fun fetchContacts(): List<Team> =
        userRepository.fetchTeams().getOrDefault(emptyList())

    override fun dismiss() {
        analyticsGateway.trackAvailabilityEvent(DismissEvent)
    }

    /**
     * Passes the current user's email to updateUserEmail; `return true` inside the lambda leaves
     * isEnabled itself because withFirstUser is inline, so false comes only from a Failure or a
     * missing user.
     */
    override suspend fun isEnabled(): Boolean {
        withFirstUser {
            when (val passwordResponse = userRepository.updateUserEmail(email)) {
                is Success -> return true
                is Failure -> logger.logError("Failed to send password change email: ${passwordResponse.message}")
            }
        }
        return false
    }

    override suspend fun formatFullName(
        firstName: String, lastName: String
    ): User? = withFirstUser {
        // A blank first or last name gives null without calling the repository, e.g. ("Ann", " ")
        // returns null.
        if (firstName.isBlank() || lastName.isBlank()) null else when (val result =
            userRepository.updateName(userId, firstName, lastName)) {
            is Success -> {
                // `this` is the loaded User, so each name part is tracked only when it changed;
                // renaming only the last name emits a single LAST_NAME event.
                if (firstName != this.firstName) analyticsGateway.trackSettingsChanged(
                    SettingsEventKey.Category.ACCOUNT, SettingsEventKey.Name.FIRST_NAME, Location.SETTINGS, null
                )
                if (lastName != this.lastName) analyticsGateway.trackSettingsChanged(
                    SettingsEventKey.Category.ACCOUNT, SettingsEventKey.Name.LAST_NAME, Location.SETTINGS, null
                )
                // The result is a copy of the loaded user with the new names, not a fresh read
                // from the repository.
                this.copy(firstName = firstName, lastName = lastName)
            }
            is Failure -> {
                logger.logThrowable(Throwable("Error while updating main info ${result.message}"))
                null
            }
        }
    }

    /**
     * Not guarded by a current user; stores the uri, stops recording, then hands the same uri to
     * onFileReady, in that order.
     */
    override suspend fun save(imageUri: String) {
        userRepository.saveAvatarUri(imageUri)
        workerManagerGateway.stopRecording()
        workerManagerGateway.onFileReady(imageUri)
        analyticsGateway.trackSettingsChanged(
            SettingsEventKey.Category.ACCOUNT, SettingsEventKey.Name.PICTURE, Location.SETTINGS, null
        )
    }

    // Runs [block] on the current user, or returns null when there is none.
    private suspend inline fun <T> withFirstUser(block: User.() -> T): T? {
        val user = userRepository.getCurrentUser() ?: return null
        return user.block()
    }
}
