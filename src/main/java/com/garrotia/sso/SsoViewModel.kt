/*
 * Acts as the view the presenter calls back into, passing the state and email-allowed flags it
 * receives to its two holders, while sending user actions to the controller. Closing goes to the
 * presenter when it comes through the view interface, and to the controller when the user clicks
 * close.
 */
package com.garrotia.sso

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.SsoController
import unnamed.SsoPresenter
import unnamed.SsoState
import unnamed.SsoView
import unnamed.vf1

class SsoViewModel(
    private val controller: SsoController,
    private val dispatchers: CoroutineDispatchers,
    private val presenter: SsoPresenter
) : ViewModel(), SsoView {

    val emailAllowed = vf1<Boolean>()
    val state = vf1<SsoState>()

    // Attached only after both holders exist, so presenter callbacks can publish right away.
    init {
        presenter.attach(this)
    }

    override fun updateState(state: SsoState) {
        this.state.n(state)
    }

    override fun setEmailAllowed(isEmailAllowed: Boolean) {
        this.emailAllowed.n(isEmailAllowed)
    }

    override fun close() {
        presenter.onCloseRequested()
    }

    fun onCloseClicked() {
        viewModelScope
            .launch { controller.close() }
    }

    fun onContinueButtonClicked(email: String) {
        viewModelScope.launch(dispatchers.io()) {
            controller.submitEmail(email.trim())
        }
    }

    fun onEmailChanged(email: String) {
        // Unlike submission, this runs right away on the caller's thread and passes the text
        // untrimmed.
        controller.updateEmail(email)
    }
}
