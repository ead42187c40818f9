/*
 * Carries out the forgot-password use case. Each reset request first tells the presenter to show
 * loading, then asks the user repository for a reset. Email validation passes the validator's
 * result straight to the presenter.
 */
package com.garrotia.forgotpassword

import unnamed.ForgotPasswordPresenter
import unnamed.ForgotPasswordUseCase
import unnamed.LineList
import unnamed.SignInValidator
import unnamed.UserRepository

internal class ForgotPasswordInteractor(
    private val userRepository: UserRepository,
    private val forgotPasswordPresenter: ForgotPasswordPresenter,
    private val signInValidator: SignInValidator
) : ForgotPasswordUseCase {

    override suspend fun forgotPassword(email: String) {
        forgotPasswordPresenter.presentLoading()

        // Only the result's type is used: Success reports the submitted email, and Failure reports
        // an error without details.
        when (userRepository.requestPasswordReset(email)) {
            is LineList.Success -> forgotPasswordPresenter.presentSuccess(email)
            is LineList.Failure -> forgotPasswordPresenter.presentError()
        }
    }

    override fun validateEmail(email: String) {
        forgotPasswordPresenter.presentEmailValidation(signInValidator.isValidEmail(email))
    }
}
