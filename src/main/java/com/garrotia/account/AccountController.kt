/*
 * Turns account-screen actions into calls on use cases and the router, suspending until each call
 * returns. Loading the screen fetches account information and then teams, one after the other in
 * the same coroutine. The share-number and camera actions give the router a command and pass along
 * a failure use case for it to run. Signing out runs the sign-out-started use case before the
 * sign-out itself, so whatever the first one does happens before the session ends.
 */
package com.garrotia.account

import com.garrotia.navigation.IRouter
import unnamed.AccountActions
import unnamed.ChangePasswordUseCase
import unnamed.DeleteAvatarPictureUseCase
import unnamed.FetchUserAccountInformationUseCase
import unnamed.FetchUserTeamsUseCase
import unnamed.OpenCameraCommand
import unnamed.OpenCameraFailedUseCase
import unnamed.SaveNewAvatarPictureUseCase
import unnamed.ShareNumberCommand
import unnamed.ShareUserLineFailedUseCase
import unnamed.SignOutSource
import unnamed.SignOutStartedUseCase
import unnamed.SignOutUseCase
import unnamed.UpdateIdentityUseCase

class AccountController(
    private val fetchUserAccountInformationUseCase: FetchUserAccountInformationUseCase,
    private val fetchUserTeams: FetchUserTeamsUseCase,
    private val saveNewAvatarPictureUseCase: SaveNewAvatarPictureUseCase,
    private val router: IRouter,
    private val deleteAvatarPictureUseCase: DeleteAvatarPictureUseCase,
    private val updateIdentityUseCase: UpdateIdentityUseCase,
    private val shareUserLineFailedUseCase: ShareUserLineFailedUseCase,
    private val openCameraFailedUseCase: OpenCameraFailedUseCase,
    private val signOutStartedUseCase: SignOutStartedUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
) : AccountActions {

    /**
     * Both calls are suspend calls in sequence, so fetching teams starts only after the account
     * information use case has returned.
     */
    override suspend fun onViewReady() {
        fetchUserAccountInformationUseCase.execute()
        fetchUserTeams.execute()
    }

    override suspend fun saveAvatarPicture(imageUri: String) {
        saveNewAvatarPictureUseCase.execute(imageUri)
    }

    override suspend fun deleteAvatarPicture() {
        deleteAvatarPictureUseCase.execute()
    }

    override suspend fun updateIdentity(firstName: String, lastName: String) {
        updateIdentityUseCase.execute(firstName, lastName)
    }

    override suspend fun changePassword() {
        changePasswordUseCase.execute()
    }

    override suspend fun onShareNumberButtonClicked(phoneNumber: String) {
        // The failure use case is handed over as a callback, so the router decides whether and
        // when it runs.
        router.navigate(ShareNumberCommand(phoneNumber), onFailure = { shareUserLineFailedUseCase.execute() })
    }

    override suspend fun onCameraButtonClicked(pictureFileUri: String) {
        router.navigate(OpenCameraCommand(pictureFileUri), onFailure = { openCameraFailedUseCase.execute() })
    }

    /**
     * Order matters here: the started use case runs first, then sign-out runs with a source of
     * "ACCOUNT" recording where it was triggered.
     */
    override suspend fun onSignOut() {
        signOutStartedUseCase.execute()
        signOutUseCase.execute(SignOutSource("ACCOUNT"))
    }
}
