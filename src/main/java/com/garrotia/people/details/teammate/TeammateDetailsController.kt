/*
 * Handles teammate detail screen actions by forwarding them: load and refresh calls pass the
 * teammate id to the details use case, and email clicks go to the router. The controller keeps no
 * state of its own.
 */
package com.garrotia.people.details.teammate

import com.garrotia.navigation.IRouter
import unnamed.EmailRequest
import unnamed.OpenEmailFailedUseCase
import unnamed.TeammateDetailsActions
import unnamed.TeammateDetailsUseCase

class TeammateDetailsController(
    private val teammateDetailsUseCase: TeammateDetailsUseCase,
    private val router: IRouter,
    private val openEmailFailedUseCase: OpenEmailFailedUseCase,
) : TeammateDetailsActions {

    override suspend fun loadTeammate(teammateId: Int) {
        teammateDetailsUseCase.load(teammateId)
    }

    override suspend fun refreshTeammate(teammateId: Int) {
        teammateDetailsUseCase.refresh(teammateId)
    }

    override suspend fun onEmailClicked(email: String, title: String) {
        // The email address and title are bundled into one request, and a failure to open email is
        // handed to the failed-email use case.
        router.openEmail(
            emailRequest = EmailRequest(email, title),
            onFailure = openEmailFailedUseCase::execute,
        )
    }
}
