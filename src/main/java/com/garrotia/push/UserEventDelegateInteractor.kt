/*
 * Applies push updates about the current user to the stored user. setUserAvailability changes only
 * availabilityPreference and then notifies. updateUser replaces the rest of the user but keeps the
 * stored preference, and it also keeps the stored picture while an avatar upload runs. Both
 * methods ignore the event when there is no current user or the user id differs.
 */
package com.garrotia.push

import unnamed.AvatarUploader
import unnamed.CallNotifier
import unnamed.User
import unnamed.UserAvailability
import unnamed.UserAvailabilityRepository
import unnamed.UserRepository
import unnamed.WrapUpTime
import unnamed.initials

class UserEventDelegateInteractor(
    private val presenter: CallNotifier,
    private val userRepository: UserRepository,
    private val avatarDataSource: AvatarUploader,
) : UserAvailabilityRepository {
    override suspend fun setUserAvailability(userAvailability: UserAvailability) {
        val existingUser = userRepository.getCurrentUser() ?: return
        if (existingUser.userId == userAvailability.userId) {
            // Every field except availabilityPreference is taken from the stored user.
            val updatedUser = existingUser.copy(availabilityPreference = userAvailability.availabilityPreference)
            userRepository.saveUser(updatedUser)
            presenter.onAvailabilityPreferenceChanged(userAvailability.availabilityPreference)
        }
    }

    override suspend fun updateUser(updatedUser: User, timezone: String?, wrapUpTime: WrapUpTime?) {
        val currentUser = userRepository.getCurrentUser() ?: return
        if (currentUser.userId != updatedUser.userId) return

        // While an upload is in progress, the incoming pictureUrl is discarded so the stored
        // picture survives.
        val hasUpdatedAvatar = avatarDataSource.isUploading()

        val updatedUserWithoutAvatar = if (hasUpdatedAvatar) {
            updatedUser.copy(pictureUrl = currentUser.pictureUrl)
        } else {
            updatedUser
        }

        // availabilityPreference always comes from the stored user here; only
        // setUserAvailability changes it.
        val updatedUserWithCorrectAvailability = updatedUserWithoutAvatar.copy(
            availabilityPreference = currentUser.availabilityPreference
        )
        userRepository.saveUser(updatedUserWithCorrectAvailability)

        // The notification reads the picture and initials from the user built before the
        // availability copy. Its picture is the stored one during an upload and the incoming one
        // otherwise.
        presenter.showAvatarNotification(updatedUserWithoutAvatar.pictureUrl, updatedUserWithoutAvatar.initials())
    }
}
